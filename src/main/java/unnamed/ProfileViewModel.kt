package unnamed

import android.app.Application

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
) : AndroidViewModelFactory(app) {

    @JvmField
    var profileState = UiState(ProfileUiModel(), LoadState.LOADING)

    @JvmField
    val profileLiveData = MutableLiveValue(profileState)

    @JvmField
    val unitsLiveData = MutableLiveValue<Any?>()

    @JvmField
    val errorLiveData = MutableLiveValue<Any?>()

    fun loadProfile() {
        // When the cached weight unit equals the cached length unit, the units task runs instead
        // of the profile fetch. Each call starts exactly one task on the io dispatcher.
        if (appPreference.getWeightUnitCached() == appPreference.getLengthUnitCached()) {
            CommonUtils.launch(ViewModelScopes.of(this), appDispatchers.io, null, ProfileUnitsTask(this, null), 2)
            return
        }
        CommonUtils.launch(ViewModelScopes.of(this), appDispatchers.io, null, ProfileFetchTask(this, null), 2)
    }
}
