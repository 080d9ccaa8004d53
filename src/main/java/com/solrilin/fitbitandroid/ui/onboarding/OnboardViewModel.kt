package com.solrilin.fitbitandroid.ui.onboarding

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import co.solvaza.library.objects.SingleLiveEvent
import com.solrilin.fitbitandroid.data.AppPreference
import com.solrilin.fitbitandroid.ui.directstore.DirectStoreAtLaunchManager
import unnamed.OnboardEvent

class OnboardViewModel(
    val appPreference: AppPreference,
    val directStoreAtLaunchManager: DirectStoreAtLaunchManager
) : ViewModel() {
    /**
     * Post only through this field; observers use navigationEventLiveData, which exposes the same
     * object read-only.
     */
    val _navigationEvent = SingleLiveEvent<OnboardEvent>()
    val navigationEventLiveData: LiveData<OnboardEvent> = _navigationEvent

}
