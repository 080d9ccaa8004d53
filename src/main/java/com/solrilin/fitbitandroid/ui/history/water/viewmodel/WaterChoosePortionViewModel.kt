package com.solrilin.fitbitandroid.ui.history.water.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import unnamed.AppDispatchers
import unnamed.HealthDataRepository
import com.solrilin.fitbitandroid.data.local.entities.WaterPortion
import unnamed.ApiSuccess

class WaterChoosePortionViewModel constructor(
    private val repository: HealthDataRepository,
    private val appDispatchers: AppDispatchers
) : ViewModel() {
    /**
     * Starts as an empty list, not null, so observers always get a list.
     */
    val portions = MutableLiveData<List<WaterPortion>>(emptyList())
    val loading = MutableLiveData<Boolean>()

    val dispatchers get() = appDispatchers

    /**
     * Publishes the built-in portions followed by the saved custom ones; a failed read leaves the
     * list as it was. Called off the main thread, so it posts.
     */
    suspend fun loadPortions() {
        loading.postValue(true)
        val result = repository.getWaterPortions()
        if (result is ApiSuccess) {
            portions.postValue(result.value)
        }
        loading.postValue(false)
    }
}
