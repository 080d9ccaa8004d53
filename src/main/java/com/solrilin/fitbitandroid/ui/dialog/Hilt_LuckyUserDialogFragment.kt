/*
 * Provides Hilt attach-time setup for LuckyUserDialogFragment. The host context is wrapped once in
 * ensureContext, and the component manager is created lazily under a lock. inject hands the
 * fragment to the component's members injector, which fills its lateinit fields before setupView
 * can use them. Both onAttach overloads follow the same order, context first and then injection,
 * and the injected flag keeps injection to a single pass.
 */
package com.solrilin.fitbitandroid.ui.dialog

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import com.solrilin.fitbitandroid.base.BaseDialogFragment
import com.solrilin.fitbitandroid.data.AppPreference
import com.solrilin.fitbitandroid.databinding.FragmentLuckyUserDialogBinding
import android.content.ContextWrapper
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.internal.Preconditions
import unnamed.BillingManager
import unnamed.LuckyUserInjector

abstract class Hilt_LuckyUserDialogFragment<T : ViewBinding> :
    BaseDialogFragment<T>(FragmentLuckyUserDialogBinding::class.java), GeneratedComponentManager<Any> {

    @JvmField
    var componentContext: ContextWrapper? = null
    @JvmField
    var hasInjectedContext = false

    @JvmField
    var injected = false


    final override fun onAttach(context: Context) {
        super.onAttach(context)
        ensureContext()
        inject()
    }

    final override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        val contextWrapper = componentContext
        // Re-attaching to an activity other than the one the wrapper was built from fails this
        // check and throws.
        Preconditions.checkState(
            contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
            "onAttach called multiple times with different Context! " +
                "Hilt Fragments should not be retained."
        )
        ensureContext()
        inject()
    }


    fun ensureContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this)
            // This flag lets getContext still return the wrapper after detach when the fix flag is
            // disabled.
            hasInjectedContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
        }
    }


    final override fun getContext(): Context? {
        // A null here tells callers the fragment is detached and the fix flag is on.
        if (super.getContext() == null && !hasInjectedContext) {
            return null
        }
        ensureContext()
        return componentContext
    }

    final override val defaultViewModelProviderFactory: ViewModelProvider.Factory get() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)
    }

    @Volatile
    @JvmField
    var componentManager: FragmentComponentManager? = null

    // lazily creates the component manager once, guarded by componentLock
    final override fun generatedComponent(): Any {
        // The outer check skips locking once the manager exists, and the inner check stops two
        // threads from both creating one.
        if (componentManager == null) {
            synchronized(componentLock) {
                if (componentManager == null) {
                    componentManager = FragmentComponentManager(this)
                }
            }
        }
        return componentManager!!.generatedComponent()
    }

    @JvmField
    val componentLock = Any()

    fun inject() {
        if (!injected) {
            // injected is set before delegation, so a reentrant attach cannot inject a second
            // time.
            injected = true
            val injector = generatedComponent() as LuckyUserInjector
            val fragment = this as LuckyUserDialogFragment
            // All field assignment for the fragment happens inside the component's injector
            // method.
            injector.injectLuckyUserDialogFragment(fragment)
        }
    }


    final override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val inflater = super.onGetLayoutInflater(savedInstanceState)
        return inflater.cloneInContext(
            FragmentComponentManager.createContextWrapper(inflater, this)
        )
    }
}
