/*
 * Builds the dashboard tab: five HomeItemAdapter delegates, one per item class, are registered on
 * a MultiTypeAdapter, and each delegate's click LiveData goes to a DashboardChangeHandler. When
 * fitbitHelper reports valid auth, battery data is observed, loadData fills the list, and the view
 * reloads on every return to RESUMED. Otherwise a zero-valued placeholder list is shown, and on
 * the first open a tooltip runs with tabs locked. The binding is created in onCreateView before
 * setupView reads it, and the tooltip job kept in refreshJob is cancelled in onDestroyView.
 */
package com.solrilin.fitbitandroid.ui.dashboard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.solrilin.fitbitandroid.R
import com.solrilin.fitbitandroid.data.AppPreference
import com.solrilin.fitbitandroid.databinding.FragmentDashBoardBinding
import com.solrilin.fitbitandroid.ui.MainActivity
import java.util.ArrayList
import java.util.Calendar
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import unnamed.ActivityItem
import unnamed.InterstitialCallback
import unnamed.BillingManager
import com.solrilin.fitbitandroid.ui.dashboard.viewmodel.DashBoardViewModel
import unnamed.DashboardChangeHandler
import unnamed.DashboardClickListener
import unnamed.DashboardTooltipCoroutine
import unnamed.EventChannel
import unnamed.FitbitHelper
import unnamed.HeartRateData
import unnamed.HomeItemAdapter
import com.drakeet.multitype.MultiTypeAdapter
import unnamed.ObserverAdapter
import unnamed.AdsManager
import unnamed.StatsItem
import unnamed.UnitSystem
import unnamed.WaterModel
import unnamed.WeightModel
import unnamed.toDisplayDate

class DashBoardFragment : Hilt_DashBoardFragment<FragmentDashBoardBinding>() {
    /**
     * Set in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var dashBoardFragmentBinding: FragmentDashBoardBinding

    @Inject
    lateinit var appPreference: AppPreference

    @Inject
    lateinit var fitbitHelper: FitbitHelper

    @Inject
    lateinit var optimizedAdsManager: AdsManager

    @Inject
    lateinit var billingClientManager: BillingManager

    private val dashBoardViewModel by viewModels<DashBoardViewModel>()

    val sharedViewModel by activityViewModels<EventChannel>()

    fun showClickItemAd() {
        // Returns without showing anything when the fragment is not attached to an activity.
        val activity = activity ?: return
        optimizedAdsManager.showInterstitial(
            activity,
            false,
            mutableMapOf("position" to "clickItem"),
            InterstitialCallback(29)
        )
    }

    /**
     * Holds the tooltip coroutine from setupView, so a second start cancels the first and
     * onDestroyView can stop it.
     */
    private var refreshJob: Job? = null
    override fun setupView(bundle: Bundle?) {
        viewLifecycleOwner.lifecycleScope.launch {
            // CoroutineTask case 3: each return to the tab reloads the signed-in user's dashboard,
            // unless a load is still running.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                if (dashBoardViewModel.loggedIn && !dashBoardViewModel.isProfileProgressing.get()) {
                    dashBoardViewModel.loadData()
                }
            }
        }
        // Observed with the fragment rather than viewLifecycleOwner, so this observer follows the
        // fragment's lifecycle, not its view's.
        billingClientManager.subscriptionLiveData.observe(this, ObserverAdapter(0, DashboardChangeHandler(this, 0)))

        // isSubscribed holds the Fitbit auth check. true hides the header image and enables
        // refresh and the terms image; false does the opposite.
        val isSubscribed = fitbitHelper.isFitbitAuthValid()
        dashBoardFragmentBinding.apply {
            imageTerms.setOnClickListener(DashboardClickListener(this@DashBoardFragment, 0))
            // The tooltip starts only when billing is not loading, and cancelling the old job
            // first keeps at most one running. It runs in the fragment's lifecycleScope, which is
            // why onDestroyView cancels it explicitly.
            if (!billingClientManager.isLoading) {
                refreshJob?.cancel()
                refreshJob = lifecycleScope.launch { DashboardTooltipCoroutine(this@DashBoardFragment, this@apply, null).run() }
            }
            imageHeader.setOnClickListener(DashboardClickListener(this@DashBoardFragment, 1))
            imageHeader.isVisible = !isSubscribed
            refreshLayout.isEnabled = isSubscribed
            imageTerms.isVisible = isSubscribed
            imageBack.setOnClickListener { (activity as? MainActivity)?.redirectToHome() }
        }
        //initialize the recycler view
        val statsAdapter = HomeItemAdapter(2)
        statsAdapter.clickListener.observe(viewLifecycleOwner, ObserverAdapter(0, DashboardChangeHandler(this, 2)))
        val waterAdapter = HomeItemAdapter(3)
        waterAdapter.clickListener.observe(viewLifecycleOwner, ObserverAdapter(0, DashboardChangeHandler(this, 3)))
        val activityAdapter = HomeItemAdapter(1)
        activityAdapter.clickListener.observe(viewLifecycleOwner, ObserverAdapter(0, DashboardChangeHandler(this, 4)))
        val weightAdapter = HomeItemAdapter(4)
        weightAdapter.clickListener.observe(viewLifecycleOwner, ObserverAdapter(0, DashboardChangeHandler(this, 5)))
        val heartAdapter = HomeItemAdapter(0)
        heartAdapter.clickListener.observe(viewLifecycleOwner, ObserverAdapter(0, DashboardChangeHandler(this, 6)))

        //register an adapter for each item type
        val baseAdapter = MultiTypeAdapter()
        // MultiTypeAdapter picks a delegate by each item's runtime class, so every list item must
        // be one of these five classes. The cast matches register's per-class type parameter.
        baseAdapter.register(StatsItem::class.java as Class<Any>, statsAdapter)
        baseAdapter.register(WaterModel::class.java as Class<Any>, waterAdapter)
        baseAdapter.register(ActivityItem::class.java as Class<Any>, activityAdapter)
        baseAdapter.register(WeightModel::class.java as Class<Any>, weightAdapter)
        baseAdapter.register(HeartRateData::class.java as Class<Any>, heartAdapter)
        //setup the recylcer view
        dashBoardFragmentBinding.recyclerView.apply {
            layoutManager = LinearLayoutManager(activity)
            // A fixed size lets RecyclerView skip re-measuring the list itself when its items
            // change.
            setHasFixedSize(true)
            adapter = baseAdapter
        }
        // Saved on the view model so the RESUMED reload above runs only with valid auth.
        dashBoardViewModel.loggedIn = isSubscribed
        if (isSubscribed) {
            dashBoardViewModel.battery.observe(viewLifecycleOwner, ObserverAdapter(0, DashboardChangeHandler(this, 1)))
            dashBoardViewModel.loadData()
        } else {
            // Without auth, the header shows fixed placeholder values instead of view-model data.
            dashBoardFragmentBinding.titleText.text = "100%"
            dashBoardFragmentBinding.dashboardLayout.setBackgroundResource(R.drawable.ic_battery_high)
            dashBoardFragmentBinding.subtitleText.text = getString(R.string.msg_fitbit_user, Calendar.getInstance().toDisplayDate())
            val data = ArrayList<Any>()
            // The placeholders use the same five item classes registered above, all with zero
            // values.
            data.add(StatsItem(0f, 0f, 0, 0, ""))
            data.add(
                WaterModel(0f,
                    0f,
                    if (appPreference.isReminderEnabled()) appPreference.getNextAlarm() else "", appPreference.getHighlightFirstSeenNextAlarm())
            )
            data.add(ActivityItem(0, 0))
            data.add(WeightModel(0f, 0f, UnitSystem.METRIC))
            data.add(HeartRateData(0,0, 0))
            (dashBoardFragmentBinding.recyclerView.adapter as? MultiTypeAdapter)?.apply {
                items = data
                notifyDataSetChanged()
            }
            if(appPreference.getFirstOpenHome()){
                // This launch is not stored in refreshJob; it lives in the fragment's
                // lifecycleScope.
                lifecycleScope.launch(Dispatchers.Main) { DashboardTooltipCoroutine(dashBoardFragmentBinding, this@DashBoardFragment, null).run() }
                if (activity is MainActivity) {
                    (activity as MainActivity).setTabsLocked(true)
                }
                // getFirstOpenHome is still true here, so list layout stays suppressed while the
                // tooltip shows.
                dashBoardFragmentBinding.recyclerView.suppressLayout(appPreference.getFirstOpenHome())
                // Cleared so the tooltip, tab lock and suppression happen only on the first home
                // open.
                appPreference.setFirstOpenHome(false         )
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View {
        // Inflated without a parent. setViewModel exposes dashBoardViewModel to the layout's data
        // binding.
        dashBoardFragmentBinding = FragmentDashBoardBinding.inflate(inflater)
        dashBoardFragmentBinding.setViewModel(dashBoardViewModel)
        // LiveData bindings in the layout then follow the view's lifecycle.
        dashBoardFragmentBinding.lifecycleOwner = viewLifecycleOwner
        return dashBoardFragmentBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops the tooltip coroutine, because the fragment's lifecycleScope would otherwise keep
        // it running past the view.
        refreshJob?.cancel()
        refreshJob = null
    }
}
