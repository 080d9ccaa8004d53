/*
 * Holds workout sections and a numeric section-view setting in a WorkoutModel published through
 * liveState. sessionJob is an optional task handle.
 */
package com.solrilin.fitbitandroid.ui.workout.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import unnamed.AppDispatchers
import unnamed.CancellableTask
import unnamed.WorkoutRepository
import unnamed.WorkoutSection
import unnamed.WorkoutSectionViewNames

class WorkoutViewModel(
    val repository: WorkoutRepository,
    val appDispatchers: AppDispatchers
) : ViewModel() {

    var sessionJob: CancellableTask? = null

    var uiState = WorkoutModel(emptyList(), 1)
    /**
     * Takes uiState's value once, at construction. Assigning uiState later does not reach
     * observers unless liveState is set as well.
     */
    val liveState = MutableLiveData(uiState)

    data class WorkoutModel(
        val sections: List<WorkoutSection>,
        val workoutSectionView: Int
    ) {
        // workoutSectionView is stored as a number; print its name instead
        override fun toString(): String =
            "WorkoutModel(sections=$sections, workoutSectionView=${WorkoutSectionViewNames.nameOf(workoutSectionView)})"
    }

}
