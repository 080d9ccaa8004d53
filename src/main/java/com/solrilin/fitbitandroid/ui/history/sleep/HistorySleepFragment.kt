/*
 * Shows a night's sleep summary and the sleep goal, and lets the user change that goal. setupView
 * builds the goal popup, wires the clicks, attaches the banner and sets up the chart. It then
 * registers observers on the view model's goal and summary LiveData, and only after that calls
 * fetchSleepGoal and getSleepTimeSeries. Tapping either the goal or the value label toggles the
 * popup. Its goal entry closes the popup and opens SleepGoalBottomSheet, which is handed this
 * fragment's own view model so that both read and write the same goal.
 */
package com.solrilin.fitbitandroid.ui.history.sleep

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.fragment.app.viewModels
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.solrilin.fitbitandroid.R
import com.solrilin.fitbitandroid.databinding.FragmentHistorySleepBinding
import com.solrilin.fitbitandroid.management.EventAppScreenView
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlin.math.roundToInt
import com.solrilin.fitbitandroid.ui.history.sleep.viewmodel.HistorySleepViewModel
import unnamed.AdsManager
import unnamed.AnalyticsTracker.Companion.logEvent
import unnamed.SleepSummary
import unnamed.setupHomeBarChart

@AndroidEntryPoint
class HistorySleepFragment : Hilt_HistorySleepFragment<FragmentHistorySleepBinding>() {
    /**
     * Scoped to this fragment by viewModels(); SleepGoalBottomSheet gets this same instance
     * through its viewModel property rather than resolving its own.
     */
    val viewModel: HistorySleepViewModel by viewModels()

    @Inject
    lateinit var optimizedAdsManager: AdsManager

    /**
     * Stays null when setupView runs without an attached activity; showSleepGoalPopup and
     * deletePopup then do nothing.
     */
    var goalPopup: PopupWindow? = null

    private fun deletePopup() {
        goalPopup?.dismiss()
    }

    override fun setupView(savedInstanceState: Bundle?) {
        logEvent(EventAppScreenView("sleep"))

        // The popup is built once per setupView, and its click handlers capture this fragment.
        activity?.let {
            val inflater =
                it.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val popupView = inflater.inflate(R.layout.item_popup_sleep_goal, null)

            val txtSleepGoal = popupView.findViewById<TextView>(R.id.txtPopupSleepGoal)
            val txtShareSleep = popupView.findViewById<TextView>(R.id.txtPopupShareSleep)

            txtShareSleep?.setOnClickListener { }
            txtSleepGoal?.setOnClickListener { _ ->
                deletePopup()
                // The view model must be assigned before show(), because the sheet reads the
                // current goal from it in onViewCreated to preset its pickers.
                parentFragmentManager.let {
                    val sheet = SleepGoalBottomSheet()
                    sheet.viewModel = viewModel
                    // After a goal is picked, the history is reloaded.
                    sheet.goalCallback = {
                        viewModel.getSleepTimeSeries()
                    }
                    sheet.show(it, SleepGoalBottomSheet::class.simpleName)
                }
            }

            // Sized to its content; the final true makes the popup focusable.
            goalPopup = PopupWindow(
                popupView,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                true
            )
        }

        binding?.let { binding ->
            val chart = binding.sleepBarChart

            // The banner goes into rootLayout, tagged with position "Sleep".
            activity?.let { activity ->
                optimizedAdsManager.showBanner(
                    activity,
                    binding.rootLayout,
                    "banner_others",
                    mutableMapOf("position" to "Sleep")
                ) { }
            }

            binding.imageBack.setOnClickListener {
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }
            // Both labels toggle the same popup, anchored under whichever label was tapped.
            binding.maxText.setOnClickListener {
                showSleepGoalPopup(it)
            }
            binding.valueText.setOnClickListener {
                showSleepGoalPopup(it)
            }

            // The chart is configured once here; its data arrives later through showStages.
            chart.setupHomeBarChart()
        }

        // The goal is shown as hours and minutes, e.g. 450 as "7h 30m".
        viewModel.sleepGoalState.observe(viewLifecycleOwner) {
            binding?.maxText?.text = formatMinutes(it)
        }
        // The night: its time asleep and each stage's minutes, drawn as one bar per stage.
        viewModel.sleepSummaryState.observe(viewLifecycleOwner) {
            binding?.averageText?.text = formatMinutes(it.minutesAsleep)
            // The string resource receives four arguments in a fixed order: deep, light, REM, then
            // wake minutes.
            binding?.minText?.text = getString(R.string.msg_sleep_stages, it.deepMinutes, it.lightMinutes, it.remMinutes, it.wakeMinutes)
            showStages(it)
        }
        // Both fetches start only after the observers above are attached.
        viewModel.fetchSleepGoal()
        viewModel.getSleepTimeSeries()
    }

    /**
     * Integer division and remainder split the minutes, so 59 gives "0h 59m" and 125 gives "2h
     * 5m".
     */
    private fun formatMinutes(minutes: Int) = "${minutes / 60}h ${minutes % 60}m"

    private fun showStages(summary: SleepSummary) {
        // Returns without drawing when the binding is gone, for example after the view is
        // destroyed.
        val chart = binding?.sleepBarChart ?: return
        // Bar i takes minutes[i] as its height. With deep = 60, the first entry is BarEntry(0f,
        // 60f), drawn as the "Deep" bar.
        val minutes = listOf(summary.deepMinutes, summary.lightMinutes, summary.remMinutes, summary.wakeMinutes)
        // Kept in the same order as the minutes list above, so each label matches the bar at its
        // index.
        chart.values = listOf("Deep", "Light", "REM", "Awake")
        chart.data = BarData(BarDataSet(minutes.mapIndexed { index, value -> BarEntry(index.toFloat(), value.toFloat()) }, "sleep"))
        // Forces a redraw with the new BarData.
        chart.invalidate()
    }

    /**
     * When the popup is hidden and an anchor is given, it opens below the anchor. When it is
     * showing, it is dismissed. When it is hidden and the anchor is null, nothing happens.
     */
    private fun showSleepGoalPopup(it: View?) {
        goalPopup?.let { popup ->
            if (!popup.isShowing && it != null) {
                popup.showAsDropDown(it)
            } else if (popup.isShowing) {
                deletePopup()
            }
        }
    }
}
