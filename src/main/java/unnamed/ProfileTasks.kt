package unnamed

import com.solrilin.fitbitandroid.data.remote.entities.googlehealth.GoogleHealthSettings
import kotlinx.coroutines.coroutineScope

/**
 * Loads the profile (Google Health profile, settings, latest weight and height) into
 * [ProfileViewModel.profileLiveData]; a failure goes to [ProfileViewModel.errorLiveData].
 */
class ProfileFetchTask(private val viewModel: ProfileViewModel) {
    suspend fun run() {
        try {
            val loader = ProfileResponseLoader(true, null, null, viewModel.userRepository)
            val response = coroutineScope { with(loader) { invoke() } }
            val profile = UserProfileMapper.buildProfile(response.user)
            viewModel.profileState = UiState(profile, LoadState.SUCCESS)
            viewModel.profileLiveData.postValue(viewModel.profileState)
        } catch (e: Exception) {
            viewModel.profileState = UiState(viewModel.profileState.userProfile, LoadState.ERROR)
            viewModel.errorLiveData.postValue(e)
        }
    }
}

/**
 * Runs when the cached weight and length units are equal (the dashboard caches both from the
 * weight unit): takes the units from the user's Health settings, caches them, announces them on
 * [ProfileViewModel.unitsLiveData], then loads the profile.
 */
class ProfileUnitsTask(private val viewModel: ProfileViewModel) {
    suspend fun run() {
        try {
            val settings = viewModel.userRepository.googleHealthService.getSettings()
            val weightUnit = if (settings.weightUnit == GoogleHealthSettings.WeightUnit.POUNDS) UnitSystem.EN_US else UnitSystem.METRIC
            val lengthUnit = if (settings.heightUnit == GoogleHealthSettings.HeightUnit.INCHES) UnitSystem.EN_US else UnitSystem.METRIC
            viewModel.appPreference.weightUnitCached = weightUnit.code
            viewModel.appPreference.lengthUnitCached = lengthUnit.code
            viewModel.unitsLiveData.postValue(Pair(weightUnit, lengthUnit))
        } catch (e: Exception) {
            viewModel.errorLiveData.postValue(e)
            return
        }
        ProfileFetchTask(viewModel).run()
    }
}
