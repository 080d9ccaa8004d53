/*
 * Hosts the step history screen: a title that swaps daily and weekly child fragments, a popup
 * menu, and a banner. The popup's entries do not act directly; they post HistoryStepModel events
 * to sharedViewModel, and the historyEvent observer reacts. It opens DailyStepGoalBottomSheet,
 * starts ShareStepActivity, or records a new historyType. stepViewModel is activity-scoped and
 * shared with the goal sheet, which lets the history reload after a goal is set. The type chooser
 * sheet updates historyType and, through showHistoryType, replaces the child fragment.
 */
package com.solrilin.fitbitandroid.ui.history.step

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.solrilin.fitbitandroid.R
import com.solrilin.fitbitandroid.databinding.FragmentHistoryStepBinding
import com.solrilin.fitbitandroid.management.EventAppScreenView
import com.solrilin.fitbitandroid.ui.history.step.views.HistoryStepDailyFragment
import com.solrilin.fitbitandroid.ui.history.step.views.HistoryStepWeeklyFragment
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import com.solrilin.fitbitandroid.ui.history.step.viewmodel.HistoryStepViewModel as UserSessionViewModel
import unnamed.AdsManager
import unnamed.AnalyticsTracker.Companion.logEvent
import unnamed.HistoryType
import unnamed.RequesterHolder
import unnamed.replaceHistoryStepFragment

@AndroidEntryPoint
class HistoryStepFragment : Hilt_HistoryStepFragment<FragmentHistoryStepBinding>() {
    /**
     * Starts as DAILY. Passed to the chooser sheet so the current type is highlighted there.
     */
    var historyType : HistoryType = HistoryType.DAILY
    /**
     * UserSessionViewModel is an import alias for HistoryStepViewModel, resolved at activity
     * scope.
     */
    private val stepViewModel by activityViewModels<UserSessionViewModel>()
    /**
     * Scoped to this fragment. The popup posts events into it, and the observer below consumes
     * them.
     */
    private val sharedViewModel by viewModels<RequesterHolder>()

    @Inject
    lateinit var optimizedAdsManager: AdsManager
    var goalPopup: PopupWindow? = null

    private fun deletePopup() {
        goalPopup?.dismiss()
    }

    override fun setupView(savedInstanceState: Bundle?) {
        logEvent(EventAppScreenView("steps"))
        activity?.let {
            val inflater = it.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val popupView = inflater.inflate(R.layout.item_popup_step_goal, null)

            // The goal entry is required, and !! throws if it is absent; the share entry is
            // optional.
            val txtStepGoal = popupView.findViewById<TextView>(R.id.txtPopupStepGoal)!!
            val txtShareStep = popupView.findViewById<TextView>(R.id.txtPopupShare)

            // Only posts an event. The ShowDailyStepGoal branch closes the popup and opens the
            // sheet.
            txtStepGoal.setOnClickListener {
                sharedViewModel.setStepHistoryEventListener(HistoryStepModel.ShowDailyStepGoal)
            }
            txtShareStep?.setOnClickListener {
                sharedViewModel.setStepHistoryEventListener(HistoryStepModel.ShowStepShare)
            }

            goalPopup = PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        }

        binding?.let {
            it.titleText.setOnClickListener {
                showChooseTimeHistory()
            }
            it.moreButton.setOnClickListener { v ->
                showMoreStepsPopUp(v)
            }
            it.backButton.setOnClickListener {
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }

            activity?.let { activity ->
                optimizedAdsManager.showBanner(
                    activity,
                    it.adContainer,
                    "banner_others",
                    mutableMapOf("position" to "Step")
                ) { }
            }
        }
        // The default DAILY child fragment and title are installed before any event is observed.
        showHistoryType(historyType)
        sharedViewModel.historyEvent.observe(viewLifecycleOwner, Observer {
            when (it) {
                is HistoryStepModel.ShowHistoryStep -> {
                    // Only stores the type, so the next chooser sheet opens with it highlighted.
                    historyType = it.historyType
                }
                is HistoryStepModel.ShowDailyStepGoal -> {
                    binding?.let { binding ->
                        deletePopup()
                        parentFragmentManager.let {
                            val sheet = DailyStepGoalBottomSheet()
                            // Runs before the sheet's own dismiss(). It removes the sheet, shows
                            // the fragment held in frameLayoutHistoryStep if there is one, then
                            // reloads the step history.
                            sheet.callback = {
                                parentFragmentManager.beginTransaction().apply {
                                    remove(sheet)
                                }.commit()
                                val currentFragment = parentFragmentManager.findFragmentById(R.id.frameLayoutHistoryStep)
                                if (currentFragment != null) {
                                    parentFragmentManager.beginTransaction().show(currentFragment).commit()
                                }
                                stepViewModel.getListHistory()
                            }
                            sheet.show(it, DailyStepGoalBottomSheet::class.simpleName)
                        }
                    }
                }
                is HistoryStepModel.ShowStepShare -> {
                    binding?.let { binding ->
                        val toShareActivity = Intent(requireActivity(), ShareStepActivity::class.java)
                        startActivity(toShareActivity)
                    }
                }
                else -> Unit
            }
        })
    }

    private fun showChooseTimeHistory() {
        // The chooser is shown on the activity's fragment manager, while the goal sheet uses
        // parentFragmentManager.
        requireActivity().supportFragmentManager.let {
            val sheet = ChooseTypeTimeHistoryBottomSheet()
            sheet.historyListener = { type ->
                historyType = type
                showHistoryType(historyType)
            }
            // Set before show(), so the sheet's onCreate can read the current type.
            sheet.arguments = bundleOf("EXTRA_HISTORY_TYPE" to historyType)
            sheet.show(it, ChooseTypeTimeHistoryBottomSheet::class.simpleName)
        }
    }

    /**
     * Shows the popup below v when hidden and dismisses it when showing.
     */
    private fun showMoreStepsPopUp(v: View) {
        goalPopup?.let { popup ->
            if (!popup.isShowing) {
                popup.showAsDropDown(v)
            } else {
                deletePopup()
            }
        }
    }

    /**
     * Each call creates a new child fragment, so choosing the type already shown still replaces
     * the fragment.
     */
    fun showHistoryType(type: HistoryType) {
        when (type) {
            HistoryType.DAILY -> {
                binding?.titleText?.text = resources.getString(R.string.msg_daily_steps)
                replaceHistoryStepFragment(this, HistoryStepDailyFragment())
            }
            HistoryType.WEEKLY -> {
                binding?.titleText?.text = resources.getString(R.string.msg_weekly_steps)
                replaceHistoryStepFragment(this, HistoryStepWeeklyFragment())
            }
        }
    }
}
