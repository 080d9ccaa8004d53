/*
 * Holds the profile screen's state as a ProfileModel published through mutableState, and uses
 * mutableEvents for one-off ProfileEvent messages. loadProfile republishes uiState from a
 * coroutine in viewModelScope, so a post that has not run yet is cancelled when the view model is
 * cleared.
 */
package com.solrilin.fitbitandroid.ui.profile

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.solrilin.fitbitandroid.data.AppPreference
import kotlinx.coroutines.launch
import unnamed.AppDispatchers
import unnamed.BaseAndroidViewModel
import unnamed.ProfileDataSource
import unnamed.ProfileEvent
import unnamed.RequestStateNames
import unnamed.UserDataRepository
import unnamed.UserProfile

class ProfileViewModel(
    application: Application,
    val profileRepository: UserDataRepository,
    val appDispatchers: AppDispatchers,
    val profileSource: ProfileDataSource,
    val appPreference: AppPreference
) : BaseAndroidViewModel(application) {

    data class ProfileModel(
        val profile: UserProfile?,
        val requestState: Int
    ) {
        // requestState is stored as a number; print its name instead
        override fun toString(): String =
            "ProfileModel(profile=$profile, requestState=${RequestStateNames.nameOf(requestState)})"
    }

    /**
     * Starts with an empty UserProfile and request state 1. Reassigning uiState does not by itself
     * update mutableState, which keeps the last value posted to it.
     */
    var uiState = ProfileModel(UserProfile(), 1)
    val mutableState = MutableLiveData(uiState)

    val mutableEvents: MutableLiveData<ProfileEvent> = MutableLiveData()

    fun loadProfile() {
        if (appPreference.getWeightUnitCached() == appPreference.getLengthUnitCached()) {
            // This uses postValue because the coroutine runs on the background dispatcher, away
            // from the main thread. Observers get uiState as it is when the coroutine runs.
            viewModelScope.launch(appDispatchers.background) { mutableState.postValue(uiState) }
        } else {
            viewModelScope.launch(appDispatchers.background) { mutableState.postValue(uiState) }
        }
    }
}
