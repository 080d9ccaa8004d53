/*
 * Injects the direct-store terms fragment's dependencies. On the first attach it lazily builds a
 * FragmentComponentManager and has the activity-level component fill the fragment's fields; later
 * attaches skip injection.
 */
package com.solrilin.fitbitandroid.ui.onboarding.direct.two

import android.content.Context
import androidx.viewbinding.ViewBinding
import com.solrilin.fitbitandroid.base.BaseDirectStoreFragment
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import unnamed.ActivityComponent

/** Hilt's base of [DirectStoreSubscriptionTermsFragment]: fills its @Inject fields once, on attach. */
abstract class Hilt_DirectStoreSubscriptionTermsFragment<T : ViewBinding> :
    BaseDirectStoreFragment<T>(), GeneratedComponentManager<Any> {

    /**
     * Created on the first generatedComponent call and reused after that.
     */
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
