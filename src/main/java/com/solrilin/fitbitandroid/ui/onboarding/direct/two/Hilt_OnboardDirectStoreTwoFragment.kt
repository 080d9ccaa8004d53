package com.solrilin.fitbitandroid.ui.onboarding.direct.two

import androidx.viewbinding.ViewBinding
import com.solrilin.fitbitandroid.databinding.FragmentOnboardDirectStoreTwoBinding
import com.solrilin.fitbitandroid.ui.onboarding.v2.OnboardPageHiltFragment

/**
 * Hilt's base of [OnboardDirectStoreTwoFragment]: the onboarding pages' Hilt fragment part, with
 * its binding class. The cast holds only when T is FragmentOnboardDirectStoreTwoBinding.
 */
@Suppress("UNCHECKED_CAST")
abstract class Hilt_OnboardDirectStoreTwoFragment<T : ViewBinding> :
    OnboardPageHiltFragment<T>(FragmentOnboardDirectStoreTwoBinding::class.java as Class<T>)
