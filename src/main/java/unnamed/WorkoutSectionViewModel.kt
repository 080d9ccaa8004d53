package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * View model of the workout section list (the Workout tab's first page).
 */
class WorkoutSectionViewModel(val appDispatchers: AppDispatchers) : ViewModel() {

    var state = WorkoutSectionState(emptyList())

    val sectionLiveData = MutableLiveData(state)

    /**
     * Lists every workout section, in [MeasureType] order, keeping an ad already loaded.
     */
    fun getWorkoutList() {
        state = state.copy(measureTypes = MeasureType.entries.toList())
        sectionLiveData.value = state
    }
}
