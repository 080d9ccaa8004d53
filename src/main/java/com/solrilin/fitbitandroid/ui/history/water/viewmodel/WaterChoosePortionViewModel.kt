package com.solrilin.fitbitandroid.ui.history.water.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.solrilin.fitbitandroid.data.local.entities.WaterPortion
import kotlinx.coroutines.withContext
import unnamed.AppDispatchers
import unnamed.HealthDataRepository
import unnamed.WaterPortionModel

class WaterChoosePortionViewModel constructor(
    val dispatchers: AppDispatchers,
    private val repository: HealthDataRepository
) : ViewModel() {
    /**
     * Starts as an empty list, not null, so observers always get a list.
     */
    val portions = MutableLiveData<List<WaterPortionModel>>(emptyList())
    val loading = MutableLiveData<Boolean>()

    /** The built-in portions, then the custom ones kept in Room (custom_portion), one of each. */
    suspend fun loadPortions() {
        val loaded = repository.getWaterPortions().getOrNull() as List<*>? ?: return
        val models = loaded.filterIsInstance<WaterPortion>()
            .map { WaterPortionModel(it.amount, 1, it.portionType) }
        withContext(dispatchers.main) { portions.value = models }
    }

    /** Keeps a custom portion of [amount] in Room; it is listed by the next [loadPortions]. */
    suspend fun saveCustomPortion(amount: Float, name: String) {
        repository.saveCustomPortion(amount, name)
    }
}
