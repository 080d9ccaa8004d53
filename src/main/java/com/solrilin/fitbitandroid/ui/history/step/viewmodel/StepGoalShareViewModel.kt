/*
 * Holds a single step goal value, unset until assigned, in LiveData.
 */
package com.solrilin.fitbitandroid.ui.history.step.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class StepGoalShareViewModel : ViewModel() {
    val stepGoal = MutableLiveData<Int>()
}
