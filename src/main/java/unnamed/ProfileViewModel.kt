package unnamed

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

import com.solrilin.fitbitandroid.data.AppPreference

/**
 * profileState starts as LOADING with an empty model, and profileLiveData is seeded with that
 * state.
 */
class ProfileViewModel(
    app: Application,
    @JvmField val userRepository: HealthDataRepository,
    @JvmField val appDispatchers: AppDispatchers,
    @JvmField val profileModelMapper: UserProfileMapper,
    @JvmField val appPreference: AppPreference,
    @JvmField val fitbitHelper: FitbitHelper,
) : AndroidViewModel(app) {

    @JvmField
    var profileState = UiState(UserProfile(), LoadState.LOADING)

    @JvmField
    val profileLiveData = MutableLiveData(profileState)

    @JvmField
    val unitsLiveData = MutableLiveData<Any?>()

    @JvmField
    val errorLiveData = MutableLiveData<Any?>()

    fun loadProfile() {
        // When the cached weight unit equals the cached length unit, the units task runs instead
        // of the profile fetch. Each call starts exactly one task on the io dispatcher.
        if (appPreference.getWeightUnitCached() == appPreference.getLengthUnitCached()) {
            viewModelScope.launch(appDispatchers.io) { ProfileUnitsTask(this@ProfileViewModel).run() }
            return
        }
        viewModelScope.launch(appDispatchers.io) { ProfileFetchTask(this@ProfileViewModel).run() }
    }
}
