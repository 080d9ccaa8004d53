/*
 * Weight history screen: it shows the day's weight, the goal and the gap between them, and offers
 * a ruler for logging today's weight. setupView registers observers on dayWeight and
 * stateLiveData, then, when a binding exists, shows a banner, builds a popup, wires the clicks and
 * ruler and styles the weekly chart. It then calls getWeightGoal and getLastWeightHistory, after
 * every observer is attached. The goal/difference observer reads dayWeight's current value, so the
 * two LiveData sources meet only there.
 */
package com.solrilin.fitbitandroid.ui.history.weight.views

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.ScrollView
import android.widget.TextView
import androidx.fragment.app.viewModels
import com.github.mikephil.charting.components.XAxis
import com.solrilin.fitbitandroid.R
import com.solrilin.fitbitandroid.customViews.chart.weekly.CustomBarChartWeekly
import com.solrilin.fitbitandroid.data.AppPreference
import com.solrilin.fitbitandroid.databinding.FragmentHistoryWeightBinding
import com.solrilin.fitbitandroid.management.EventAppScreenView
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import com.solrilin.fitbitandroid.ui.history.weight.viewmodel.HistoryWeightViewModel
import unnamed.AdsManager as OptimizedAdsManager
import unnamed.AnalyticsTracker.Companion.logEvent
import unnamed.BillingManager as HistoryWeightGoalAdapter
import unnamed.WeightClickListener
import unnamed.getColorCompat
import androidx.core.content.res.ResourcesCompat
import unnamed.setupHomeBarChart

@AndroidEntryPoint
class HistoryWeightFragment :
    Hilt_HistoryWeightFragment<FragmentHistoryWeightBinding>() {

    @Inject
    lateinit var optimizedAdsManager: OptimizedAdsManager

    @Inject
    lateinit var appPreference: AppPreference

    /**
     * Built but not shown in setupView; it stays null if there is no activity then.
     */
    var popupWindow: PopupWindow? = null

    @JvmField
    var goalAdapter: HistoryWeightGoalAdapter? = null

    val viewModel: HistoryWeightViewModel by viewModels<HistoryWeightViewModel>()

    /**
     * Same styling as the water chart: bottom x labels with visibleXRange labels, left axis from
     * zero with three forced labels and 15% headroom, right axis and legend hidden.
     */
    private fun setChartPropWeightView(chartWeekly: CustomBarChartWeekly, visibleXRange: Int) {

        chartWeekly.apply {
            extraBottomOffset = 10f
            extraTopOffset = 10f
            extraLeftOffset = -5f
            setupHomeBarChart()
            setMaxVisibleValueCount(60)
            xAxis.apply {
                position = XAxis.XAxisPosition.BOTTOM
                typeface = ResourcesCompat.getFont(context, R.font.svn_gilroy_regular)
                setDrawGridLines(false)
                setDrawAxisLine(false)
                textColor = context.getColorCompat(R.color.color_gray_value_step)
                textSize = 14f
                granularity = 1f
                setLabelCount(visibleXRange)
            }

            axisLeft.apply {
                typeface = ResourcesCompat.getFont(context, R.font.svn_gilroy_regular)
                setLabelCount(3, true)
                setDrawAxisLine(false)
                gridLineWidth = 1f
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
        logEvent(EventAppScreenView("weight"))
        // A weight of 0f disables the update button. The value is formatted with the default
        // locale, so 72.46 becomes "72.5", or "72,5" where a comma is the decimal mark.
        viewModel.dayWeight.observe(viewLifecycleOwner) { data ->
            binding?.let {
                it.txtHistoryWeightUpdate.isEnabled = data != 0f
            }
            binding?.txtHistoryWeightVal?.text = String.format("%.1f", data)
        }

        // The goal, e.g. "65.0", and how far the latest weight is from it.
        viewModel.stateLiveData.observe(viewLifecycleOwner) { state ->
            val weight = state.historyWeight ?: return@observe
            binding?.txtHistoryWeightGoal?.text = String.format("%.1f", weight.goal)
            // The difference is recomputed only when stateLiveData emits; a later dayWeight change
            // on its own leaves the old text in place.
            val latest = viewModel.dayWeight.value ?: 0f
            // For latest 68.0 and goal 65.0 the text is "+3.0"; if either value is zero or less,
            // it is empty.
            binding?.txtHistoryWeightDifference?.text =
                if (latest > 0f && weight.goal > 0f) String.format("%+.1f", latest - weight.goal) else ""
        }
        // With no binding, the ruler, ads, popup, clicks and chart setup are all skipped.
        binding?.let { binding ->
            val ruler = binding.rulerHistoryWeight
            activity?.let {
                // Shows a banner in the "banner_others" placement, tagged with position "Weight";
                // the completion lambda is empty.
                optimizedAdsManager.showBanner(
                    it,
                    binding.adView,
                    "banner_others",
                    mutableMapOf("position" to "Weight")
                ) { }
            }

            // Reuses the step-goal popup layout with the weight-goal text; the popup is focusable
            // and sizes itself to its content.
            activity?.let { it ->
                val inflater = it.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

                val customView: View = inflater.inflate(R.layout.item_popup_step_goal, null)
                // initiate popup view
                val txtPopupStepGoal: TextView = customView.findViewById<TextView>(R.id.txtPopupStepGoal)!!
                txtPopupStepGoal.text = resources.getString(R.string.msg_set_your_weight_goal)
                val txtPopupShare: TextView = customView.findViewById<TextView>(R.id.txtPopupShare)!!
                // Code 0 goes to the popup text; codes 1 and 2 go to the more and back controls
                // below.
                txtPopupStepGoal.setOnClickListener(WeightClickListener(this, 0))
                popupWindow = PopupWindow(customView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
            }

            binding.txtHistoryWeightMore.setOnClickListener(WeightClickListener(this, 1))
            binding.imgHistoryWeightBack.setOnClickListener(WeightClickListener(this, 2))
            // As ClickDispatcher2 case 5: the ruler's weight is logged for today.
            binding.txtHistoryWeightUpdate.setOnClickListener { viewModel.saveWeight(ruler.currentValue) }
            // Mirrors each ruler change into the current-value text.
            ruler.setOnValueChangedListener {
                binding.txtHistoryWeightChangeCurrent.text = it.toString()
            }
            // Seeds the text before any change is reported.
            binding.txtHistoryWeightChangeCurrent.text = ruler.currentValue.toString()

            // Seven x labels, one for each bar of the weekly chart.
            setChartPropWeightView(binding.chartHistoryWeight, 7)
        }

        // The goal is requested first; the difference text also needs dayWeight, which the history
        // call is left to supply.
        viewModel.getWeightGoal()

        viewModel.getLastWeightHistory()
    }
}
