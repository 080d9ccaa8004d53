package com.solrilin.fitbitandroid.ui.onboarding.direct.two

import android.content.Context
import androidx.viewbinding.ViewBinding
import co.solvaza.library.views.base.CommonBaseFragment
import com.solrilin.fitbitandroid.databinding.FragmentOnboardDirectStoreTwoBinding
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import unnamed.ActivityComponent

/**
 * Hilt's base of [OnboardDirectStoreTwoFragment]: passes the binding class on and fills the
 * fragment's @Inject fields once, on attach. The cast holds only when T is
 * FragmentOnboardDirectStoreTwoBinding.
 */
@Suppress("UNCHECKED_CAST")
abstract class Hilt_OnboardDirectStoreTwoFragment<T : ViewBinding> :
    CommonBaseFragment<T>(FragmentOnboardDirectStoreTwoBinding::class.java as Class<T>), GeneratedComponentManager<Any> {

    var componentManager: FragmentComponentManager? = null

    var injected = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (!injected) {
            injected = true
            (generatedComponent() as ActivityComponent).inject(this)
        }
    }

    final override fun generatedComponent(): Any =
        (componentManager ?: FragmentComponentManager(this).also { componentManager = it }).generatedComponent()
}
