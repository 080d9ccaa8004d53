package unnamed

import com.solrilin.fitbitandroid.data.remote.entities.googlehealth.GoogleHealthDataPoint
import com.solrilin.fitbitandroid.data.remote.entities.googlehealth.GoogleHealthSettings
import com.solrilin.fitbitandroid.data.remote.entities.googlehealth.Height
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

/**
 * The units change of HealthSyncCoroutine's third body (that R8-merged lambda stays out: its other
 * bodies need Health Connect and coroutine internals that no file declares): PATCHes the units
 * into the user's Health settings (the height unit also picks the distance unit, the weight unit
 * the water unit), caches them once the server took them, then reloads the profile, whose height
 * and weight come back in the new units.
 */
class ProfileUnitChangeTask(
    private val viewModel: ProfileViewModel,
    private val heightUnit: UnitSystem,
    private val weightUnit: UnitSystem,
) {
    suspend fun run() {
        try {
            val payload = GoogleHealthSettings(
                "users/me/settings",
                if (heightUnit == UnitSystem.EN_US) "DISTANCE_UNIT_MILES" else "DISTANCE_UNIT_KILOMETERS",
                if (heightUnit == UnitSystem.EN_US) "HEIGHT_UNIT_INCHES" else "HEIGHT_UNIT_CENTIMETERS",
                if (weightUnit == UnitSystem.EN_US) "WEIGHT_UNIT_POUNDS" else "WEIGHT_UNIT_KILOGRAMS",
                if (weightUnit == UnitSystem.EN_US) "WATER_UNIT_FL_OZ" else "WATER_UNIT_ML",
            )
            viewModel.userRepository.googleHealthService.updateSettings("weightUnit,heightUnit,distanceUnit,waterUnit", payload)
        } catch (e: Exception) {
            viewModel.errorLiveData.postValue(e)
            return
        }
        viewModel.appPreference.weightUnitCached = weightUnit.code
        viewModel.appPreference.lengthUnitCached = heightUnit.code
        viewModel.unitsLiveData.postValue(Pair(weightUnit, heightUnit))
        ProfileFetchTask(viewModel).run()
    }
}

/**
 * Saves a new weight or height, given in the unit the profile shows (pounds or kilograms, inches
 * or centimetres), as a Health data point, then reloads the profile.
 */
class ProfileMeasureSaveTask(
    private val viewModel: ProfileViewModel,
    private val weight: Float?,
    private val height: Float?,
) {
    suspend fun run() {
        val repository = viewModel.userRepository
        val pref = viewModel.appPreference
        try {
            if (weight != null) {
                val kg = if (pref.weightUnitCached == "en_US") weight / 2.20462f else weight
                val saved = repository.saveWeightLog(kg, HealthDataRepository.todayDateString(), "")
                if (saved is ApiFailure) throw saved.value.throwable
            }
            if (height != null) {
                val mmPerUnit = if (pref.lengthUnitCached == "en_US") 25.4 else 10.0
                val point = GoogleHealthDataPoint(height = Height(heightMillimeters = Math.round(height * mmPerUnit).toString()))
                repository.googleHealthService.createDataPoint("height", point)
            }
        } catch (e: Exception) {
            viewModel.errorLiveData.postValue(e)
            return
        }
        ProfileFetchTask(viewModel).run()
    }
}
