/*
 * Holds transfer state for step, heart and distance data. There is one optional task handle per
 * type plus a general one, a LiveData per type and one for the summary, a list of pending types
 * and a string-keyed record cache.
 */
package com.solrilin.fitbitandroid.ui.sync.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import unnamed.AppDispatchers
import unnamed.CancellableTask
import unnamed.DistanceTransferState
import unnamed.HeartTransferState
import unnamed.StepTransferState
import unnamed.TransferRecord
import unnamed.TransferSummaryState
import unnamed.UserDataRepository

class DateTransferViewModel(
    val appDispatchers: AppDispatchers,
    val repository: UserDataRepository
) : ViewModel() {

    enum class SyncDataType { STEP, HEART, DISTANCE }

    var stepJob: CancellableTask? = null
    var heartJob: CancellableTask? = null
    var distanceJob: CancellableTask? = null
    var dataJob: CancellableTask? = null

    /**
     * Each type's state starts with an empty string and an empty list.
     */
    val stepsState = MutableLiveData(StepTransferState("", emptyList()))
    val heartState = MutableLiveData(HeartTransferState("", emptyList()))
    val distanceState = MutableLiveData(DistanceTransferState("", emptyList()))
    val summaryState = MutableLiveData(TransferSummaryState())

    val pendingTransfers : MutableList<SyncDataType> = mutableListOf()
    /**
     * Values are nullable, so a key can be present with a null record. containsKey tells that case
     * apart from a missing key.
     */
    val cache: HashMap<String, TransferRecord?> = HashMap()
}
