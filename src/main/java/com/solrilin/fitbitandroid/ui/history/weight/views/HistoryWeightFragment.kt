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
import unnamed.XAxis
import com.solrilin.fitbitandroid.R
import com.solrilin.fitbitandroid.customViews.chart.weekly.CustomBarChartWeekly
import com.solrilin.fitbitandroid.data.AppPreference
import com.solrilin.fitbitandroid.databinding.FragmentHistoryWeightBinding
import com.solrilin.fitbitandroid.management.EventAppScreenView
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import unnamed.AdPlacement
import unnamed.ClickDispatcher2
import unnamed.HistoryWeightGoalAdapter
import unnamed.HistoryWeightViewModel
import unnamed.NoOpCallback
import unnamed.OptimizedAdsManager
import unnamed.WeightClickListener
import unnamed.getColorCompat
import unnamed.getFontCompat
import unnamed.logEvent
import unnamed.postToMainThread
import unnamed.setupHomeBarChart

@AndroidEntryPoint
class HistoryWeightFragment :
    BaseFragmentViewBinding<FragmentHistoryWeightBinding>() {

    @Inject
    lateinit var optimizedAdsManager: OptimizedAdsManager

    @Inject
    lateinit var appPreference: AppPreference

    private var popupWindow: PopupWindow? = null

    private var goalAdapter: HistoryWeightGoalAdapter? = null

    private val viewModel: HistoryWeightViewModel by viewModels<HistoryWeightViewModel>()

    /**
     * Same setup as the water chart. visibleXRange becomes the x-axis label count.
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
                typeface = context.getFontCompat(R.font.svn_gilroy_regular)
                s = false
                t = false
                textColor = context.getColorCompat(R.color.color_gray_value_step)
                textSize = 14f
                h()
                labelCount = visibleXRange
            }

            axisLeft.apply {
                typeface = context.getFontCompat(R.font.svn_gilroy_regular)
                setLabelCount(3, true)
                t = false
                I = 1
                G = 15f
                g()
                h = context.getColorCompat(R.color.color_text_default)
                textSize = 8f
                textColor = context.getColorCompat(R.color.color_gray_value_step)
                c()
            }
            axisRight.isEnabled = false
            legend.isEnabled = false
        }
    }

    override fun setUpScreen(savedInstanceState: Bundle?) {
        logEvent(EventAppScreenView("weight"))
        viewModel.dayWeight.observe(viewLifecycleOwner) { data ->
            binding?.let {
                // Disabled only when the weight is exactly 0f.
                it.addButton.isEnabled = data != 0f
            }
            // One decimal place, so 72.46 becomes "72.5". The default locale may print a comma as
            // the separator.
            binding?.currentWeight?.text = String.format("%.1f", data)
        }

        viewModel.moveToNextDay.observe(viewLifecycleOwner) {
            it.getContentIfNotHandled()?.let {
                binding?.let {
                    // Runs only when getContentIfNotHandled returns content and the binding still
                    // exists.
                    optimizedAdsManager.showAdFull(
                        requireActivity(),
                        AdPlacement.Reminder
                    )
                }
            }
        }

        viewModel.weightHistory.observe(viewLifecycleOwner) { }

        viewModel.weightHistoryDetail.observe(viewLifecycleOwner) { data ->
            binding?.let { binding ->
                val ruler = binding.ruler
                ruler.let {
                    // An empty list leaves the ruler range unchanged. The bounds come from the
                    // first and last entries, not the smallest and largest.
                    if (data.isNotEmpty()) {
                        it.minimumValue = data.first()
                        it.maximumValue = data.last()
                    }
                }
            }
        }
        binding?.let { binding ->
            val ruler = binding.ruler
            activity?.let {
                // Same banner placement as the water screen, tagged with position "Weight".
                optimizedAdsManager.showBanner(
                    it,
                    binding.adView,
                    AdPlacement.Reminder,
                    "banner_others",
                    mutableMapOf("position" to "Weight"),
                    callback = NoOpCallback(16)
                )
            }

            activity?.let { it ->
                val inflater = it.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

                val customView: View = inflater.inflate(R.layout.item_popup_step_goal, null)
                // initiate popup view
                val txtPopupStepGoal: TextView = customView.findViewById(R.id.txtPopupStepGoal)
                txtPopupStepGoal.text = resources.getString(R.string.msg_set_your_weight_goal)
                val txtPopupShare: TextView = customView.findViewById(R.id.txtPopupShare)
                // In this listener, 0 is the popup's action, and 1 and 2 belong to the add and
                // minus buttons.
                txtPopupStepGoal.setOnClickListener(WeightClickListener(this, 0))
                popupWindow = PopupWindow(customView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
            }

            binding.addButton.setOnClickListener(WeightClickListener(this, 1))
            binding.minusButton.setOnClickListener(WeightClickListener(this, 2))
            // The plus button uses a different dispatcher, which also receives the binding.
            binding.plusButton.setOnClickListener(ClickDispatcher2(5, this, binding))
            ruler.setOnValueChangedListener {
                binding.currentText.text = it.toString()
            }
            // Shows the starting ruler value before any change.
            binding.currentText.text = ruler.currentValue.toString()

            setChartPropWeightView(binding.chartHistoryWeight, 7)
        }

        // initData runs before the goal and last-history requests.
        initData()
        viewModel.getWeightGoal()

        viewModel.getLastWeightHistory()

        // The binding is read again when this runs. If the view is gone by then, nothing scrolls.
        postToMainThread({
            binding?.scrollView?.fullScroll(ScrollView.FOCUS_DOWN)
        }, null)
    }
}
