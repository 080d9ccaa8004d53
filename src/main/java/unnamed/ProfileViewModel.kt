package unnamed

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

import com.solrilin.fitbitandroid.data.AppPreference
import com.solrilin.fitbitandroid.ui.profile.model.UpdateProfileBundle.UpdateProfile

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

    /** Reloads the profile (the retry of the screen). */
    suspend fun fetchData() = ProfileFetchTask(this).run()

    /** Writes the units to the user's Health settings, then reloads the profile in them. */
    fun changeUnit(heightUnit: UnitSystem, weightUnit: UnitSystem) {
        viewModelScope.launch(appDispatchers.io) { ProfileUnitChangeTask(this@ProfileViewModel, heightUnit, weightUnit).run() }
    }

    /** Saves a weight given in the shown unit, then reloads the profile. */
    fun updateWeight(weight: Float) {
        viewModelScope.launch(appDispatchers.io) { ProfileMeasureSaveTask(this@ProfileViewModel, weight, null).run() }
    }

    /** Saves a height given in the shown unit, then reloads the profile. */
    fun updateHeight(height: Float) {
        viewModelScope.launch(appDispatchers.io) { ProfileMeasureSaveTask(this@ProfileViewModel, null, height).run() }
    }

    /** Saves the gender picked in the profile dialog, then reloads the profile. */
    fun updateProfile(profile: UpdateProfile) {
        viewModelScope.launch(appDispatchers.io) {
            userRepository.saveGender(profile.gender.name)
            ProfileFetchTask(this@ProfileViewModel).run()
        }
    }
}
