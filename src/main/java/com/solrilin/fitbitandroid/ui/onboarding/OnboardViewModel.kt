package com.solrilin.fitbitandroid.ui.onboarding

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import co.solvaza.library.objects.SingleLiveEvent
import com.solrilin.fitbitandroid.data.AppPreference
import com.solrilin.fitbitandroid.ui.directstore.DirectStoreAtLaunchManager
import unnamed.AdsManager
import unnamed.OnboardEvent

class OnboardViewModel(
    val appPreference: AppPreference,
    val directStoreAtLaunchManager: DirectStoreAtLaunchManager,
    val adsManager: AdsManager,
) : ViewModel() {
    /**
     * Post only through this field; observers use navigationEventLiveData, which exposes the same
     * object read-only.
     */
    val _navigationEvent = SingleLiveEvent<OnboardEvent>()
    val navigationEventLiveData: LiveData<OnboardEvent?> = _navigationEvent
    val navigationEvent: LiveData<OnboardEvent?> get() = navigationEventLiveData

    /** Onboarding has been walked through: from now on the splash goes past it. */
    fun markDisplayed() {
        appPreference.stopShowOnboard = true
    }

    /** Closes onboarding for the main screen (the activity observes [navigationEvent]). */
    fun dismiss() {
        markDisplayed()
        _navigationEvent.value = OnboardEvent.Dismiss
    }

    /** A premium user needs no store: onboarding ends on the main screen. */
    fun handlePremiumUser() = dismiss()

    /** A free user goes on to a store; the activity opens it. */
    fun handleFreeUser() = markDisplayed()

    /** "Rate us" on the help-us page of the first onboarding: the activity asks for the rating. */
    fun onIntroHelpUsChanged(rate: Boolean) {
        if (rate) _navigationEvent.value = OnboardEvent.RequestRating
    }

}
