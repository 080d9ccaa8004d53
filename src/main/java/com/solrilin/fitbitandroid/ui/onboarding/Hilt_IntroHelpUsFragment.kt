package com.solrilin.fitbitandroid.ui.onboarding

import androidx.viewbinding.ViewBinding
import co.solvaza.library.views.base.CommonBaseFragment
import com.solrilin.fitbitandroid.databinding.FragmentIntroHelpUsBinding

/**
 * Hilt's base of [IntroHelpUsFragment]. The fragment has no injected fields and takes its view model
 * from the activity (Hilt's activity factory), so the base only passes the binding class on.
 */
@Suppress("UNCHECKED_CAST")
abstract class Hilt_IntroHelpUsFragment<T : ViewBinding> : CommonBaseFragment<T>(FragmentIntroHelpUsBinding::class.java as Class<T>)
