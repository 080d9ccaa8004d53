/*
 * Shows the water screen for one day: the intake and goal, the selected portion, a today/yesterday
 * switch and a weekly bar chart. Everything is wired in setupView. It logs a screen view and
 * registers LiveData observers tied to viewLifecycleOwner that copy view-model values into the
 * binding. When a binding exists, it also shows a banner, builds a popup, gives each control a
 * WaterHistoryClickListener with its own integer code and styles the chart. It requests the goal
 * time series only at the end, once all observers are in place.
 */
package com.solrilin.fitbitandroid.ui.history.water.views

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.fragment.app.viewModels
import com.github.mikephil.charting.components.XAxis
import com.solrilin.fitbitandroid.R
import com.solrilin.fitbitandroid.customViews.chart.weekly.CustomBarChartWeekly
import com.solrilin.fitbitandroid.data.AppPreference
import com.solrilin.fitbitandroid.databinding.FragmentHistoryWaterBinding
import com.solrilin.fitbitandroid.management.EventAppScreenView
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import com.solrilin.fitbitandroid.ui.history.water.viewmodel.HistoryWaterViewModel
import unnamed.AdsManager as OptimizedAdsManager
import unnamed.AnalyticsTracker.Companion.logEvent
import unnamed.WaterHistoryClickListener
import unnamed.formatInt
import unnamed.getColorCompat
import androidx.core.content.res.ResourcesCompat
import unnamed.setupHomeBarChart

@AndroidEntryPoint
class HistoryWaterFragment :
    Hilt_HistoryWaterFragment<FragmentHistoryWaterBinding>() {

    @Inject
    lateinit var optimizedAdsManager: OptimizedAdsManager

    @Inject
    lateinit var appPreference: AppPreference

    /**
     * Built but not shown in setupView; it stays null if the fragment has no activity at that
     * point, so readers must null-check it.
     */
    var popupWindow: PopupWindow? = null

    /**
     * Scoped to this fragment, so the same model instance survives configuration changes of this
     * screen.
     */
    val viewModel: HistoryWaterViewModel by viewModels<HistoryWaterViewModel>()

    /**
     * Puts labels on the bottom x axis only, hides the right axis and the legend, and starts the
     * left axis at zero with three evenly spaced labels; visibleXRange is the x label count, so 7
     * asks for seven labels.
     */
    private fun setChartPropWaterView(chartWeekly: CustomBarChartWeekly, visibleXRange: Int) {
        chartWeekly.apply {
            extraBottomOffset = 10f
            extraTopOffset = 10f
            extraLeftOffset = -5f
            // Called before the axis settings below, so those settings win on any property that
            // setupHomeBarChart also sets.
            setupHomeBarChart()
            setMaxVisibleValueCount(60)
            xAxis.apply {
                position = XAxis.XAxisPosition.BOTTOM
                typeface = ResourcesCompat.getFont(context, R.font.svn_gilroy_regular)
                setDrawGridLines(false)
                setDrawAxisLine(false)
                textColor = context.getColorCompat(R.color.color_gray_value_step)
                textSize = 14f
                // Granularity 1 keeps x labels on whole steps, so zooming in does not repeat a
                // label at fractional positions.
                granularity = 1f
                setLabelCount(visibleXRange)
            }

            axisLeft.apply {
                typeface = ResourcesCompat.getFont(context, R.font.svn_gilroy_regular)
                // The forced flag spreads exactly three labels from the minimum to the maximum,
                // for example 0, 1000 and 2000.
                setLabelCount(3, true)
                setDrawAxisLine(false)
                gridLineWidth = 1f
                // spaceTop is a percentage of the range, so 15 leaves 15% of headroom above the
                // tallest bar.
                spaceTop = 15f
                setDrawGridLines(true)
                gridColor = context.getColorCompat(R.color.color_text_default)
                textSize = 8f
                textColor = context.getColorCompat(R.color.color_gray_value_step)
                axisMinimum = 0f
            }
            axisRight.isEnabled = false
            legend.isEnabled = false
        }
    }

    override fun setupView(savedInstanceState: Bundle?) {
        logEvent(EventAppScreenView("water"))

        // A stored alarm string turns off the first-seen highlight; an empty string leaves the
        // flag unchanged.
        if (appPreference.nextAlarm.isNotEmpty()) {
            appPreference.highlightFirstSeenNextAlarm = false
        }

        // The day's intake and goal, e.g. "750" of "2000 ml".
        viewModel.stateLiveData.observe(viewLifecycleOwner) { state ->
            val water = state.historyWater ?: return@observe
            // toInt truncates rather than rounds, so 750.9 is shown as "750".
            binding?.valueText?.text = formatInt(water.amount.toInt())
            binding?.goalText?.text = getString(R.string.msg_water_goal_of, formatInt(water.goal.toInt()))
        }

        // Writes the portion as count times volume, for example "2 x 250 ml", and the portion type
        // by its enum name.
        viewModel.selectedPortionLiveData.observe(viewLifecycleOwner) { portion ->
            binding?.portionAmountText?.text = "${portion.portionCount} x ${formatInt(portion.portionVolume.toInt())} ml"
            binding?.portionTypeText?.text = portion.portionType.name
        }

        // isSelected is true for at most one of the two labels; any other period leaves both
        // unselected.
        viewModel.period.observe(viewLifecycleOwner) { period ->
            binding?.todayText?.isSelected = period == HistoryWaterViewModel.WaterPeriod.TODAY
            binding?.yesterdayText?.isSelected = period == HistoryWaterViewModel.WaterPeriod.YESTERDAY
        }

        // With no binding, the banner, popup, click handlers and chart styling are all skipped,
        // while the observers above stay registered.
        binding?.let { binding ->
            activity?.let {
                // Shows a banner in the "banner_others" placement, tagged with position "Water";
                // the completion lambda is empty.
                optimizedAdsManager.showBanner(
                    it,
                    binding.adContainer,
                    "banner_others",
                    mutableMapOf("position" to "Water")
                ) { }
            }
            // Reuses the step-goal popup layout with the drink-goal text; the last argument makes
            // the popup focusable, so it takes input focus while it is shown.
            activity?.let { it ->
                val inflater = it.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

                // With a null root, the inflated view has no parent, so layout params from its XML
                // root are not applied until the popup sizes it.
                val customView: View = inflater.inflate(R.layout.item_popup_step_goal, null)
                // initiate popup view
                val txtPopupStepGoal: TextView = customView.findViewById<TextView>(R.id.txtPopupStepGoal)!!
                txtPopupStepGoal.text = resources.getString(R.string.msg_set_your_drink_goal)
                val txtPopupShare: TextView = customView.findViewById<TextView>(R.id.txtPopupShare)!!
                txtPopupStepGoal.setOnClickListener(WaterHistoryClickListener(this, 5))
                popupWindow = PopupWindow(customView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
            }
            // Each control gets its own listener instance, and this file uses each of the codes 0
            // to 9 exactly once.
            binding.reminderLayout.setOnClickListener(WaterHistoryClickListener(this, 6))
            binding.todayText.setOnClickListener(WaterHistoryClickListener(this, 7))
            binding.yesterdayText.setOnClickListener(WaterHistoryClickListener(this, 8))
            binding.moreImage.setOnClickListener(WaterHistoryClickListener(this, 9))
            binding.minusButton.setOnClickListener(WaterHistoryClickListener(this, 0))
            binding.plusButton.setOnClickListener(WaterHistoryClickListener(this, 1))
            binding.choosePortionButton.setOnClickListener(WaterHistoryClickListener(this, 2))
            binding.addLogText.setOnClickListener(WaterHistoryClickListener(this, 3))
            binding.backButton.setOnClickListener(WaterHistoryClickListener(this, 4))
            // Seven x labels, matching granularity 1 for a seven-bar chart.
            setChartPropWaterView(binding.weeklyChart, 7)
        }

        // Comes after every observer is registered, so the results reach the views.
        viewModel.requestWaterGoalTimeSeries()
    }
}
