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
import com.solrilin.fitbitandroid.R
import com.solrilin.fitbitandroid.databinding.FragmentHistorySleepBinding
import com.solrilin.fitbitandroid.management.EventAppScreenView
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlin.math.roundToInt
import unnamed.AdsManager
import unnamed.BlankAxisFormatter
import unnamed.HistorySleepViewModel
import unnamed.SleepGoalState
import unnamed.applyDetailedChartStyle
import unnamed.logEvent
import unnamed.orZero

/**
 * Sleep history screen: it shows a banner, styles the chart, runs the goal popup and shows sleep
 * goal, score and average data from the view model.
 */
@AndroidEntryPoint
class HistorySleepFragment : HiltBaseFragment<FragmentHistorySleepBinding>() {
    val viewModel: HistorySleepViewModel by viewModels()

    @Inject
    lateinit var optimizedAdsManager: AdsManager

    /**
     * Built in initView only when an activity is attached. While it is null, the popup helpers do
     * nothing.
     */
    var goalPopup: PopupWindow? = null

    /**
     * Only dismisses the popup, so the same instance can be shown again later.
     */
    private fun deletePopup() {
        goalPopup?.dismiss()
    }

    override fun initView(savedInstanceState: Bundle?) {
        logEvent(EventAppScreenView("sleep"))

        activity?.let {
            val inflater =
                it.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            // The parent is null because this view is the content of a PopupWindow, not part of
            // the fragment's own view tree.
            val popupView = inflater.inflate(R.layout.item_popup_sleep_goal, null)

            val txtSleepGoal = popupView.findViewById<TextView>(R.id.txtPopupSleepGoal)
            val txtShareSleep = popupView.findViewById<TextView>(R.id.txtPopupShareSleep)

            txtShareSleep.setOnClickListener { }
            txtSleepGoal.setOnClickListener {
                // The popup is closed first so it does not stay on top of the bottom sheet.
                deletePopup()
                parentFragmentManager.let {
                    val sheet = SleepGoalBottomSheet()
                    // After a goal is picked, this fragment is removed, the fragment in
                    // frameLayoutHistorySleep is shown, and then the history is reloaded.
                    sheet.goalCallback = {
                        parentFragmentManager.beginTransaction().apply {
                            remove(this@HistorySleepFragment)
                        }.commit()
                        val currentFragment = parentFragmentManager.findFragmentById(R.id.frameLayoutHistorySleep)
                        if (currentFragment != null)
                            parentFragmentManager.beginTransaction().show(currentFragment).commit()
                        viewModel.getListHistory()
                    }
                    sheet.show(it, SleepGoalBottomSheet::class.simpleName)
                }
            }

            // The popup is focusable, so it takes input focus while it is open.
            goalPopup = PopupWindow(
                popupView,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                true
            )
        }

        binding?.let { binding ->
            val chart = binding.chartHistorySleep

            activity?.let { activity ->
                optimizedAdsManager.showBanner(
                    activity,
                    binding.adView,
                    "banner_others",
                    mutableMapOf("position" to "Sleep")
                ) { }
            }

            binding.imageShare.setOnClickListener {
                openFragment<HistorySummarySleepFragment>()
            }

            binding.imageBack.setOnClickListener {
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }
            // The goal text and the value text both toggle the same popup.
            binding.maxText.setOnClickListener {
                showSleepGoalPopup(it)
            }
            binding.valueText.setOnClickListener {
                showSleepGoalPopup(it)
            }

            applyDetailedChartStyle(chart)

            val leftAxis = chart.axisLeft
            // The left axis keeps its lines but its labels are blanked.
            leftAxis.valueFormatter = BlankAxisFormatter()
        }

        // Null states are ignored. The goal is shown as whole hours with the minutes always "0m",
        // and it goes to the score in minutes, e.g. 7h gives 420.
        viewModel.sleepGoalLiveData.observe(viewLifecycleOwner) {
            if (it != null) {
                it.sleepGoalData?.let { model ->
                    binding?.maxText?.text = "${model.deepSleep.orZero()}h 0m"
                    updateSleepScore(it, model.deepSleep.orZero() * 60, it.sleepValueMinute)
                }
            }
        }
        viewModel.sleepValueDateTime.observe(viewLifecycleOwner) { }
        viewModel.avgSleepGoalLiveData.observe(viewLifecycleOwner) {
            // toInt truncates the average, so 83.9 shows as "83".
            it.sleepScoreData?.valueAverage?.let { avg ->
                binding?.sleepAverage?.text = avg.toInt().toString()
            }
        }
        // Daily and weekly loading both drive the same views, so whichever emits last sets what is
        // shown.
        viewModel.loadingAvg.observe(viewLifecycleOwner) {
            updateSleepProgressBarUI(it)
        }
        viewModel.loadingDaily.observe(viewLifecycleOwner) {
            updateSleepAvgUI(it)
            updateBarChartProgressUI(it)
        }
        viewModel.loadingWeekly.observe(viewLifecycleOwner) {
            updateSleepAvgUI(it)
            updateBarChartProgressUI(it)
        }
        // The observers are registered above these requests, so the results of all three loads
        // reach the views.
        viewModel.getListHistory()
        viewModel.fetchSleepGoal()
        viewModel.fetchSleepAverage()
    }

    /**
     * A null flag counts as not loading. progressBar is only made visible here and is never
     * hidden.
     */
    private fun updateSleepAvgUI(it: Boolean?) {
        if (it == true) {
            binding?.imageShare?.visibility = View.GONE
            binding?.loadingChart?.visibility = View.VISIBLE
            binding?.tvSleepScore?.visibility = View.GONE
            binding?.sleepAverage?.visibility = View.GONE
        } else {
            binding?.imageShare?.visibility = View.VISIBLE
            binding?.loadingChart?.visibility = View.GONE
            binding?.progressBar?.visibility = View.VISIBLE
            binding?.tvSleepScore?.visibility = View.VISIBLE
            binding?.sleepAverage?.visibility = View.VISIBLE
        }
    }

    /**
     * The deep and light values become percentages of goal, rounded before scoring, while REM is
     * passed in raw. For example, light 210 against a goal of 420 gives 50.
     */
    @SuppressLint("SetTextI18n")
    fun updateSleepScore(it: SleepGoalState?, goal: Int, sleepValue: Int) {
        // Share of the goal, in percent
        val deepScore = it?.sleepGoalData?.deepSleep.orZero() / goal.toFloat() * 100
        val lightScore = it?.sleepGoalData?.lightSleep.orZero() / goal.toFloat() * 100
        val sleepScore = viewModel.sleepScoreCalculator.calculateSleepScore(
            sleepValue,
            it?.sleepGoalData?.remSleep.orZero(),
            deepScore.roundToInt(),
            lightScore.roundToInt()
        )
        binding?.minText?.text = "$sleepScore"
    }

    /**
     * While loading, the indicator runs indeterminate and maxText is dimmed to 60%. When loading
     * ends, the animation restarts in determinate mode.
     */
    private fun updateBarChartProgressUI(isLoading: Boolean) {
        if (isLoading) {
            binding?.progressIndicator?.isIndeterminate = true
            binding?.maxText?.alpha = 0.6f
            binding?.loadingChart?.visibility = View.VISIBLE
        } else {
            binding?.progressIndicator?.isIndeterminate = false
            binding?.maxText?.alpha = 1f
            binding?.loadingChart?.visibility = View.GONE
            binding?.progressIndicator?.startAnimation()
        }
    }

    private fun updateSleepProgressBarUI(isLoading: Boolean) {
        if (isLoading) {
            binding?.progressBar?.isIndeterminate = true
            binding?.loadingValue?.visibility = View.VISIBLE
            binding?.sleepAverage?.alpha = 0.6f
        } else {
            binding?.progressBar?.isIndeterminate = false
            binding?.loadingValue?.visibility = View.GONE
            binding?.sleepAverage?.alpha = 1f
            binding?.progressBar?.startAnimation()
        }
    }

    /**
     * Shows the popup below the anchor when it is hidden and the anchor is non-null. A second tap
     * closes it.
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
