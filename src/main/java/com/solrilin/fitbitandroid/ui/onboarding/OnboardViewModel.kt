package com.solrilin.fitbitandroid.ui.onboarding

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import co.solvaza.library.objects.SingleLiveEvent
import com.solrilin.fitbitandroid.data.AppPreference
import com.solrilin.fitbitandroid.ui.directstore.DirectStoreAtLaunchManager
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.delay
import kotlinx.coroutines.withTimeoutOrNull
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

    /** Next on the second onboarding's first page. */
    fun onOneNext() {
        _navigationEvent.value = OnboardEvent.Step.ONE_TO_TWO
    }

    /** Next on page two: the activity shows the native ad page or goes straight to page three. */
    fun onTwoNext() {
        _navigationEvent.value = OnboardEvent.Step.TWO_TO_NATIVE_AD
    }

    /** Next on page three. */
    fun onThreeNext() {
        _navigationEvent.value = OnboardEvent.Step.THREE_TO_HELP_US
    }

    /** "Rate now" on the help-us page: the activity asks for the rating, then routes the user. */
    fun onRateNow() {
        _navigationEvent.value = OnboardEvent.RequestRating
    }

    /** Close on the help-us page. */
    fun onRateClose() {
        _navigationEvent.value = OnboardEvent.ShowDirectStore
    }

    /** Loads the onboarding native ad ahead of the pages that show it. */
    fun preloadNativeAd() {
        adsManager.loadOnboardingNativeAd()
    }

    /** Completed once the native ad page's ad request has ended, with or without an ad. */
    val nativeAdLoaded = CompletableDeferred<Unit>()

    fun onNativeLoaded() {
        nativeAdLoaded.complete(Unit)
    }

    /**
     * The full-screen native ad page has no button of its own: it waits for its ad request (at
     * most [NATIVE_AD_WAIT_MILLIS]), keeps the ad on screen for [NATIVE_AD_SHOWN_MILLIS], then
     * moves on to page three.
     */
    suspend fun onNativeAdShown() {
        withTimeoutOrNull(NATIVE_AD_WAIT_MILLIS) { nativeAdLoaded.await() }
        delay(NATIVE_AD_SHOWN_MILLIS)
        _navigationEvent.value = OnboardEvent.Step.NATIVE_TO_THREE
    }

    companion object {
        const val NATIVE_AD_WAIT_MILLIS = 5_000L
        const val NATIVE_AD_SHOWN_MILLIS = 3_000L
    }

}
