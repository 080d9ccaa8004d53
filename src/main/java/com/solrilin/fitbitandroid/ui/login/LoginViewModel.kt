package com.solrilin.fitbitandroid.ui.login

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.solrilin.fitbitandroid.data.AppPreference
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import unnamed.ApiSuccess
import unnamed.AppDispatchers
import unnamed.FitbitHelper
import unnamed.HealthDataRepository

class LoginViewModel constructor(
    val appDispatchers: AppDispatchers,
    val appPreference: AppPreference,
    private val repository: HealthDataRepository
) :
    ViewModel() {
    var loginJob: Job? = null

    val loading = MutableLiveData<Boolean>()

    /**
     * Observers start with a default LoginState rather than null.
     */
    val loginState = MutableLiveData(false)

    /**
     * Checks the newly stored token by reading the user's profile through the Health API: a token
     * the API accepts signs the user in; otherwise the screen stays, to try again or go on later.
     */
    suspend fun checkAccessToken() {
        loading.postValue(true)
        val result = repository.fetchUserProfile("me", true)
        if (result is ApiSuccess) {
            loginState.postValue(true)
        } else {
            loginState.postValue(false)
        }
        loading.postValue(false)
    }

    /** Waits until the stored token expires, then drops it here and in Google Identity's cache. */
    suspend fun refreshTokenOnExpiry() {
        val expiresIn = appPreference.fitbitToken?.expiresIn ?: return
        delay((expiresIn - System.currentTimeMillis() / 1000) * 1000)
        FitbitHelper(appPreference).refreshFitbitToken()
    }
}
