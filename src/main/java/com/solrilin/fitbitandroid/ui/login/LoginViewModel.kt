package com.solrilin.fitbitandroid.ui.login

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.solrilin.fitbitandroid.data.AppPreference
import kotlinx.coroutines.Job
import unnamed.AppDispatchers
import unnamed.AuthUseCase
import unnamed.FitbitRepository
import unnamed.LoginState

class LoginViewModel constructor(
    private val appDispatchers: AppDispatchers,
    private val authUseCase: AuthUseCase,
    private val appPreference: AppPreference,
    private val repository: FitbitRepository
) :
    ViewModel() {
    private var loginJob: Job? = null

    val loading = MutableLiveData<Boolean>()

    /**
     * Observers start with a default LoginState rather than null.
     */
    val loginState = MutableLiveData(LoginState())
}
