package com.solrilin.fitbitandroid.ui.history.step.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.Job
import unnamed.ActivityRepository
import unnamed.AppDispatchers

class HistoryStepViewModel(
    private val repository: ActivityRepository,
    private val dispatchers: AppDispatchers,
) : ViewModel() {

    /**
     * Has no initial value, so observers receive nothing until it is set.
     */
    val stepCount = MutableLiveData<Int>()

    private var loadJob: Job? = null
}
