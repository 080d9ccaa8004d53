/*
 * Binds the dashboard fragment layout to DashBoardViewModel through three observed sources: the
 * dashboard state LiveData, a header pair LiveData and a refreshing ObservableBoolean. Each source
 * owns one dirty bit, alongside a view-model bit (8) and a full-rebind bit (16). onFieldChange and
 * setViewModel only set bits and request a rebind. executeBindings reads each source whose mask
 * matches, then updates the avatar and greeting, rebuilds the card list on a successful load, and
 * sets the swipe-refresh state. The refresh listener is attached only on a full rebind, so
 * invalidateAll must run before it takes effect, which the init block ensures.
 */
package com.solrilin.fitbitandroid.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.databinding.ObservableBoolean
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.airbnb.lottie.LottieAnimationView
import com.drakeet.multitype.MultiTypeAdapter
import com.solrilin.fitbitandroid.R
import com.solrilin.fitbitandroid.customViews.GilRoyW600TextView
import com.solrilin.fitbitandroid.customViews.GilRoyW700TextView
import java.util.Calendar
import unnamed.ActivityItem
import unnamed.DashBoardRefreshListener
import unnamed.DashBoardModel
import com.solrilin.fitbitandroid.ui.dashboard.viewmodel.DashBoardViewModel
import unnamed.HeartRateData
import unnamed.LoadState
import androidx.lifecycle.LiveData as ObservableValue
import unnamed.StatsItem
import unnamed.WaterModel
import unnamed.WeightModel
import unnamed.getGreeting
import unnamed.loadAvatar

class FragmentDashBoardBindingImpl private constructor(view: View, views: Array<Any?>) :
    FragmentDashBoardBinding(
        null,
        view,
        views[11] as LinearLayout,
        views[9] as LottieAnimationView,
        views[6] as AppCompatImageView,
        views[10] as AppCompatImageView,
        views[2] as AppCompatImageView,
        views[4] as RecyclerView,
        views[3] as SwipeRefreshLayout,
        views[7] as GilRoyW700TextView,
        views[1] as GilRoyW600TextView
    ) {

    // Bit 0: dashboard state, bit 1: header text, bit 2: refreshing, bit 3: view model, bit 4: full rebind
    @JvmField
    var dirtyFlags = -1L

    /**
     * The listener is created once with this binding and attached to refreshLayout only when bit
     * 16 is set.
     */
    @JvmField
    val refreshListener: DashBoardRefreshListener

    init {
        imageTerms.setTag(null as Any?)
        (views[0] as RelativeLayout).setTag(null as Any?)
        recyclerView.setTag(null as Any?)
        refreshLayout.setTag(null as Any?)
        subtitleText.setTag(null as Any?)
        setRootTag(view)
        refreshListener = DashBoardRefreshListener(this)
        invalidateAll()
    }

    /**
     * The count of 12 covers indices 0 through 11, the highest being adView at 11.
     */
    constructor(view: View) : this(view, ViewDataBinding.mapBindings(null, view, 12, null, viewIndexMap))

    override fun executeBindings() {
        var dirty: Long
        // The flags are taken and cleared together under the lock, so any field change that
        // arrives mid-binding sets bits for the following pass.
        synchronized(this) {
            dirty = dirtyFlags
            dirtyFlags = 0L
        }
        val model = viewModel
        var isRefreshing = false
        var listAdapter: MultiTypeAdapter? = null
        var state: DashBoardModel? = null
        var second: String? = null
        var first: String? = null
        // Each inner mask joins one source bit with the view-model and full-rebind bits. For
        // example, 0x19 is 1 + 8 + 16, so a new view model alone re-reads all three sources.
        if ((0x1fL and dirty) != 0L) {
            if ((dirty and 0x19L) != 0L) {
                val stateData = model?.dashBoardState as ObservableValue<DashBoardModel>?
                this.updateLiveDataRegistration(0, stateData)
                state = stateData?.value
            }
            if ((dirty and 0x1aL) != 0L) {
                val header = model?.headerText as ObservableValue<Pair<String?, String?>>?
                this.updateLiveDataRegistration(1, header)
                val headerPair = header?.value
                if (headerPair != null) {
                    first = headerPair.first
                    second = headerPair.second
                }
            }
            if ((dirty and 0x1cL) != 0L) {
                val refreshing = model?.refreshing
                // Swap the property listener of local field 2 over to the current observable
                updateRegistration(2, refreshing)
                // A null view model or a null observable yields false, which hides the refresh
                // indicator.
                isRefreshing = refreshing?.get() ?: false
            }
        }
        if ((dirty and 0x1aL) != 0L) {
            // The second header element goes to loadAvatar even when it is null, for instance when
            // the header LiveData holds no pair.
            loadAvatar(imageTerms, second)
            val view = subtitleText
            // The greeting is written only for a non-empty first element, formed as the calendar
            // greeting, a comma, a space, then that element. Otherwise the subtitle keeps its
            // earlier text.
            if (first?.isNotEmpty() ?: false) {
                var calendar = Calendar.getInstance()
                view.setText(calendar.getGreeting() + ", " + first)
            }
        }
        if ((dirty and 0x19L) != 0L) {
            val recyclerView = this.recyclerView
            val hold = state!!
            val arrayList = ArrayList<Any>()
            val reqState = hold.requestState
            val metrics = hold.dashBoard
            // Only SUCCESS rebuilds the list; any other request state leaves the adapter's current
            // items on screen.
            if (reqState == LoadState.SUCCESS) {
                // The cards are appended in a fixed order of stats, sleep, activity, heart, then
                // water. A null section adds nothing, so the list holds between zero and five
                // items.
                val progress = metrics?.stats?.let { result ->
                    val count = result.count
                    val goal = result.goal
                    val num = result.progress
                    val max = result.max
                    val label = result.label
                    StatsItem(num, max, count, goal, label)
                }
                progress?.let { arrayList.add(it) }
                val progress1 = metrics?.sleep?.let { result ->
                    val amount = result.amount
                    val goal = result.goal
                    // When hasAlarm is false, an empty alarm string is passed in place of the
                    // stored alarm.
                    val alarm = if (result.hasAlarm) result.alarm else ""
                    val highlight = result.highlight
                    WaterModel(amount, goal, alarm, highlight)
                }
                progress1?.let { arrayList.add(it) }
                val progress2 = metrics?.activity?.let { result ->
                    val steps = result.steps
                    val goal = result.goal
                    ActivityItem(steps, goal)
                }
                progress2?.let { arrayList.add(it) }
                val progress3 = metrics?.heart?.let { result ->
                    val weight = result.weight
                    val weightGoal = result.weightGoal
                    val weightUnit = result.weightUnit
                    WeightModel(weight, weightGoal, weightUnit)
                }
                progress3?.let { arrayList.add(it) }
                val progress4 = metrics?.water?.let { result ->
                    val bpm = result.heartRate
                    val min = result.minRate
                    val max = result.maxRate
                    HeartRateData(bpm, min, max)
                }
                progress4?.let { arrayList.add(it) }
                val adapter = recyclerView.getAdapter()
                // If the adapter is missing or is not a MultiTypeAdapter, listAdapter stays null
                // and the built list is dropped.
                if (adapter is MultiTypeAdapter) listAdapter = adapter
                val currentAdapter = listAdapter
                if (currentAdapter != null) currentAdapter.items = arrayList
                currentAdapter?.notifyDataSetChanged()
            }
        }
        // Bit 16 is set only by invalidateAll, so setViewModel alone never re-attaches the
        // listener.
        if ((0x10L and dirty) != 0L) {
            refreshLayout.setOnRefreshListener(refreshListener)
        }
        // A change to the header alone (bit 2 of the flags, value 2) gives 0x1c and 2 = 0, which
        // leaves the indicator untouched.
        if ((dirty and 0x1cL) != 0L) {
            refreshLayout.setRefreshing(isRefreshing)
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (dirtyFlags == 0L) return false
        }
        return true
    }

    override fun invalidateAll() {
        synchronized(this) {
            // Assigning 16 replaces any pending bits; because 16 lies inside every block mask,
            // everything is re-read and the listener is re-attached.
            dirtyFlags = 16L
        }
        this.requestRebind()
    }

    override fun onFieldChange(localFieldId: Int, sender: Any?, fieldId: Int): Boolean {
        // Slots 0 and 1 are the LiveData registrations and slot 2 is the ObservableBoolean. Each
        // marks its own bit (1, 2 or 4) only when fieldId is 0.
        when (localFieldId) {
            0 ->{
                val observable = sender as ObservableValue<*>?
                if (fieldId == 0) {
                    synchronized(this) {
                        dirtyFlags = dirtyFlags or 0x1L
                    }
                    return true
                }
            }
            1 ->{
                val observable = sender as ObservableValue<*>?
                if (fieldId == 0) {
                    synchronized(this) {
                        dirtyFlags = dirtyFlags or 0x2L
                    }
                    return true
                }
            }
            2 -> {
                val observableBoolean = sender as ObservableBoolean?
                if (fieldId == 0) {
                    synchronized(this) {
                        dirtyFlags = dirtyFlags or 0x4L
                    }
                    return true
                }
            }
        }
        return false
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        // No variable ids are accepted here; the view model is supplied only through setViewModel.
        return false
    }

    override fun setViewModel(model: DashBoardViewModel?) {
        mViewModel = model
        synchronized(this) {
            // Bit 8 falls inside all three block masks, so a new view model re-registers and
            // re-reads every source.
            dirtyFlags = dirtyFlags or 0x8L
        }
        this.notifyPropertyChanged(1)
        this.requestRebind()
    }

    companion object {
        @JvmField
        val viewIndexMap : SparseIntArray = SparseIntArray().apply {
            // These layout ids are mapped to the array indices 5 through 11 that mapBindings fills
            // for the constructor casts.
            put(R.id.linearDashboardLogin, 5)
            put(R.id.imgDashBoardBattery, 6)
            put(R.id.txtDashBoardBatteryPercent, 7)
            put(R.id.rightWrapper, 8)
            put(R.id.crownIcon, 9)
            put(R.id.imgLogin, 10)
            put(R.id.adView, 11)
        }
    }
}
