package com.solrilin.fitbitandroid.ui.dashboard.viewmodel

import androidx.databinding.ObservableBoolean
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.solrilin.fitbitandroid.data.AppPreference
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import unnamed.AlarmRepository
import unnamed.AppDispatchers
import unnamed.BatteryInfo
import unnamed.BatteryLevel
import unnamed.CachedPreferenceSource
import unnamed.Clock
import unnamed.DashBoardModel
import unnamed.HealthDataRepository
import unnamed.LoadState
import unnamed.loadDashboard

/**
 * Today's dashboard: LoadDashboardCoroutine loads the cards, the profile header and the tracker
 * battery from the Health API. Built by ServiceFactory slot 1.
 */
class DashBoardViewModel(
    val alarmRepository: AlarmRepository,
    val repository: HealthDataRepository,
    val dispatchers: AppDispatchers,
    val cardMapper: CachedPreferenceSource,
    val appPreference: AppPreference,
    val clock: Clock
) : ViewModel() {

    private var currentRequestJob: Job? = null

    /** The last published state, also the value of [dashBoardState]. */
    var state: DashBoardModel = DashBoardModel(null, LoadState.LOADING)

    /** Set by the fragment from the sign-in state before it loads. */
    var loggedIn: Boolean = false

    private val _dashBoardState = MutableLiveData(state)

    /**
     * Holds the display name first and the avatar second, each an empty string when the profile
     * has no value.
     */
    private val _userProfile = MutableLiveData<Pair<String, String>>()
    private val _batteryState = MutableLiveData(BatteryInfo(0, BatteryLevel.EMPTY))


    val battery get() = _batteryState
    val dashBoardState get() = _dashBoardState
    val userProfile get() = _userProfile
    // The name FragmentDashBoardBindingImpl reads for the header (name, avatar).
    val headerText get() = _userProfile


    private val _isProfileProgressing = ObservableBoolean(false)
    val isProfileProgressing get() = _isProfileProgressing
    // The name FragmentDashBoardBindingImpl reads for the pull-to-refresh indicator.
    val refreshing get() = _isProfileProgressing

    fun loadData() {
        _isProfileProgressing.set(true)
        // Cancelling the previous job keeps an older call from publishing its results after a
        // newer one has started.
        currentRequestJob?.cancel()
        // Runs on the main dispatcher so every LiveData value and the ObservableBoolean are set on
        // the main thread, while each request runs on the background dispatcher.
        currentRequestJob = viewModelScope.launch(dispatchers.main) {
            loadDashboard(this@DashBoardViewModel)
        }
    }
}
