package com.solrilin.fitbitandroid.ui.history.water.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import unnamed.AppDispatchers
import unnamed.HealthDataRepository
import unnamed.WaterPortionModel

class WaterChoosePortionViewModel constructor(
    private val repository: HealthDataRepository,
    private val appDispatchers: AppDispatchers
) : ViewModel() {
    /**
     * Starts as an empty list, not null, so observers always get a list.
     */
    val portions = MutableLiveData<List<WaterPortionModel>>(emptyList())
    val loading = MutableLiveData<Boolean>()
}
