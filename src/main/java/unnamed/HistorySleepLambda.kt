/*
 * Handles updates for the sleep history screen, with kind choosing the handler. Kind 0 turns a
 * WeeklySleep into a stacked bar chart with one bar per weekday. Kind 1 restarts the view model's
 * week load, kind 2 styles the week and month tabs, kind 3 shows the sleep goal, kind 4 shows the
 * total from a SleepHistory, and the last kind reacts to a UserProfile. Kind 4 and the last kind
 * each read the other value from the view model and call showGoalProgress only when a positive
 * total and a profile are both present. View updates are skipped while fragment.binding is null.
 */
package unnamed

import com.github.mikephil.charting.data.BarEntry
import com.solrilin.fitbitandroid.R
import com.solrilin.fitbitandroid.databinding.FragmentHistorySleepBinding
import com.solrilin.fitbitandroid.ui.history.sleep.HistorySleepFragment
import java.text.ParseException
import java.util.Calendar

/**
 * kind is fixed per instance and selects the branch that invoke runs for each value it receives.
 */
class HistorySleepLambda(
    @JvmField val fragment: HistorySleepFragment,
    @JvmField val kind: Int
) : (Any?) -> Any? {

    override fun invoke(o: Any?): Any? {
        when (kind) {
            0 -> {
                val weeklySleep = o as WeeklySleep?
                val binding = fragment.binding as FragmentHistorySleepBinding?
                if (binding != null) {
                    val chart = binding.chartHistorySleep
                    val entries = ArrayList<BarEntry>()
                    val colors = ArrayList<Int>()
                    // one slot per weekday, Monday first
                    val days = LinkedHashMap<Int, List<SleepSegment>>()
                    // LinkedHashMap keeps insertion order, and reassigning a key keeps its place.
                    // So values later run Monday to Sunday, and weekdays without data stay empty
                    // lists.
                    for (day in 0..6) {
                        days[day] = emptyList()
                    }
                    // weeklySleep must be non-null here. A later day with the same weekday
                    // replaces the earlier day's slot.
                    for (daily in weeklySleep!!.days as ArrayList<DailySleep>) {
                        val date = daily.date
                        val format = CommonUtils.dateFormat()
                        val calendar = Calendar.getInstance()
                        calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY)
                        // If parsing fails, the error is only logged and the calendar keeps the
                        // current week with Monday set above, so the day lands in slot 0.
                        try {
                            calendar.time = format.parse(date)
                        } catch (e: ParseException) {
                            CoroutineUtils.logError(e)
                        }
                        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday. With the shift
                        // below, Sunday goes to (1+5)%7 = 6 and Monday goes to (2+5)%7 = 0.
                        val dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK)
                        val segments = ArrayList<SleepSegment>()
                        // durations are in seconds and shown in hours
                        var asleep = 0.0f
                        // Consecutive non-wake stages are summed into one ASLEEP run, and each
                        // wake stage closes the current run and then adds itself. Example: stages
                        // of 1800 s, 1800 s, 600 s wake and 3600 s give ASLEEP 1.0 h, WAKE about
                        // 0.17 h, and then ASLEEP 1.0 h from the trailing run.
                        for (segment in daily.stages as List<SleepSegment>) {
                            val level = segment.level
                            val duration = segment.duration
                            val wake = SleepLevel.WAKE
                            if (level != wake) {
                                asleep += duration
                                continue
                            }
                            segments.add(SleepSegment(asleep / 3600, SleepLevel.ASLEEP, date))
                            segments.add(SleepSegment(duration / 3600, wake, date))
                            asleep = 0.0f
                        }
                        // Flushes the run left after the last wake stage.
                        if (asleep != 0.0f) {
                            segments.add(SleepSegment(asleep / 3600, SleepLevel.ASLEEP, date))
                        }
                        // Calendar counts Sunday as 1, shift so Monday becomes 0
                        days[(dayOfWeek + 5) % 7] = segments
                    }
                    // x runs from 1 for Monday to 7 for Sunday.
                    days.values.forEachIndexed { index, daySegments ->
                        val x = index + 1
                        val values = ArrayList<Float>()
                        // colors is one flat list, filled in the same order as the stacked values
                        // of all bars, with one colour per value.
                        for (segment in daySegments) {
                            when (segment.level) {
                                // Wake blocks are transparent, which leaves visible gaps between
                                // the sleep blocks in a stack.
                                SleepLevel.WAKE -> {
                                    colors.add(ResourceUtils.color(chart.context, R.color.transparent))
                                }
                                else -> {
                                    // Sleep dated today gets the sleep accent colour, and other
                                    // days get grey.
                                    if (segment.date == CommonUtils.todayDate()) {
                                        colors.add(ResourceUtils.color(chart.context, R.color.color_value_text_sleep))
                                    } else {
                                        colors.add(ResourceUtils.color(chart.context, R.color.color_gray_value_step))
                                    }
                                }
                            }
                            values.add(segment.duration)
                        }
                        if (values.isNotEmpty()) {
                            entries.add(BarEntry(x.toFloat(), values.toFloatArray()))
                        } else {
                            // A day without data still gets a zero-height bar and one colour, so
                            // bars and colours stay aligned.
                            colors.add(ResourceUtils.color(chart.context, R.color.transparent))
                            entries.add(BarEntry(x.toFloat(), 0.0f))
                        }
                    }
                    // If a dataset already exists, it is kept and its colours and entries are
                    // swapped, so the new stacked values keep their own colours.
                    if (chart.getData() != null && (chart.getData() as ChartBarData).getDataSetCount() > 0) {
                        (chart.getData() as ChartBarData).getDataSetByIndex(0).colors = colors
                        ChartUtils.replaceEntries(chart, entries)
                    } else {
                        val dataSet: ChartDataSet = ChartBarDataSet(entries)
                        dataSet.colors = colors
                        val dataSets = ArrayList<ChartDataSet>()
                        dataSets.add(dataSet)
                        val barData = ChartBarData(dataSets)
                        // New data uses value text size 14 and a bar width of 0.2 in x units, so
                        // bars one unit apart leave wide gaps.
                        barData.setValueTextSize(14.0f)
                        barData.barWidth = 0.2f
                        barData.notifyDataChanged()
                        chart.setData(barData)
                    }
                    chart.invalidate()
                }
                return Unit
            }
            1 -> {
                val week = o as Int
                val viewModel = fragment.sleepViewModel()
                // Cancelling the previous load first means only the latest week request stays
                // running in weekJob.
                val job = viewModel.weekJob
                if (job != null) {
                    job.cancel(null)
                }
                viewModel.weekJob = CoroutineUtils.launch(
                    ScopeProvider.scopeOf(viewModel),
                    viewModel.dispatchers.io,
                    null,
                    LoadWeekBlock(week, null, viewModel),
                    2
                )
                return Unit
            }
            2 -> {
                val range = o as HistoryRange?
                when (range) {
                    HistoryRange.WEEK -> {
                        val binding = fragment.binding as FragmentHistorySleepBinding?
                        if (binding != null) {
                            val monthView = binding.tvMonth
                            val weekView = binding.tvWeek
                            weekView.setBackgroundResource(R.drawable.bg_radius_8)
                            weekView.setTextColor(ResourceUtils.color(weekView.context, R.color.color_title_selected))
                            weekView.typeface = ResourceUtils.font(weekView.context, R.font.gilroy_semi_bold)
                            monthView.setBackground(null)
                            monthView.setTextColor(ResourceUtils.color(weekView.context, R.color.color_title_unselected))
                            monthView.typeface = ResourceUtils.font(weekView.context, R.font.gilroy_regular)
                        }
                    }
                    HistoryRange.MONTH -> {
                        val binding = fragment.binding as FragmentHistorySleepBinding?
                        if (binding != null) {
                            val monthView = binding.tvMonth
                            val weekView = binding.tvWeek
                            monthView.setBackgroundResource(R.drawable.bg_radius_8)
                            monthView.setTextColor(ResourceUtils.color(weekView.context, R.color.color_title_selected))
                            monthView.typeface = ResourceUtils.font(weekView.context, R.font.gilroy_semi_bold)
                            weekView.setBackground(null)
                            weekView.setTextColor(ResourceUtils.color(weekView.context, R.color.color_title_unselected))
                            weekView.typeface = ResourceUtils.font(weekView.context, R.font.gilroy_regular)
                        }
                    }
                    else -> throw UnexpectedBranchException(0)
                }
                return Unit
            }
            3 -> {
                val goal = o as Int?
                val binding = fragment.binding as FragmentHistorySleepBinding?
                if (binding != null) {
                    val goalText = binding.tvGoalSleep
                    // tvGoalSleep can be null in this binding, and in that case no goal text is
                    // shown.
                    if (goalText != null) {
                        val resources = fragment.resources
                        goalText.setText(
                            resources.getString(R.string.msg_history_goal_sleep, CommonUtils.formatHours(goal!!))
                        )
                    }
                }
                return Unit
            }
            4 -> {
                val history = o as SleepHistory?
                val total = NumberUtils.orZero(history?.summary?.total)
                val binding = fragment.binding as FragmentHistorySleepBinding?
                if (binding != null) {
                    binding.tvTotalSleep.setText(CommonUtils.formatHours(total))
                }
                // With a positive total, progress needs the profile. If the profile is already
                // loaded it is used now; otherwise a profile load starts, replacing any earlier
                // one.
                if (total > 0) {
                    val profile = fragment.sleepViewModel().profile.value as UserProfile?
                    if (profile != null) {
                        fragment.showGoalProgress(history, total, profile.sleepGoal)
                    } else {
                        val viewModel = fragment.sleepViewModel()
                        val job = viewModel.profileJob
                        if (job != null) {
                            job.cancel(null)
                        }
                        viewModel.profileJob = CoroutineUtils.launch(
                            ScopeProvider.scopeOf(viewModel),
                            viewModel.dispatchers.io,
                            null,
                            LoadProfileBlock(viewModel, null),
                            2
                        )
                    }
                } else {
                    // With no positive total, the percentage text is reset to 0.
                    val current = fragment.binding as FragmentHistorySleepBinding?
                    if (current != null) {
                        val percentText = current.tvGoalPercent
                        if (percentText != null) {
                            percentText.setText("0")
                        }
                    }
                }
                return Unit
            }
            else -> {
                val profile = o as UserProfile?
                if (fragment.binding as FragmentHistorySleepBinding? != null) {
                    // Progress is drawn only if the stored history has a positive total; a null
                    // profile at that point throws at the !!.
                    val history = fragment.sleepViewModel().history.value as SleepHistory?
                    val total = NumberUtils.orZero(history?.summary?.total)
                    if (total > 0) {
                        fragment.showGoalProgress(history, total, profile!!.sleepGoal)
                    }
                }
                return Unit
            }
        }
    }
}
