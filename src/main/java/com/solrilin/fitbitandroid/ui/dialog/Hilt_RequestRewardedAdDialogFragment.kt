package com.solrilin.fitbitandroid.ui.dialog

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import com.solrilin.fitbitandroid.base.BaseDialogFragment
import com.solrilin.fitbitandroid.databinding.FragmentRequestRewardedAdDialogBinding
import unnamed.AggregationRegistry
import unnamed.ComponentManager
import unnamed.ComposeUtils
import unnamed.FragmentContextWrapper
import unnamed.GeneratedComponentHolder
import unnamed.HiltPreconditions
import unnamed.RequestRewardedAdInjector
import unnamed.ViewBindingBase
import unnamed.ViewModelFactory

abstract class Hilt_RequestRewardedAdDialogFragment<T : ViewBindingBase> :
    BaseDialogFragment<T>(FragmentRequestRewardedAdDialogBinding::class.java), GeneratedComponentHolder {

    @JvmField
    var componentContext: FragmentContextWrapper? = null
    @JvmField
    var hasInjectedContext = false

    @JvmField
    var injected = false


    final override fun onAttach(context: Context) {
        super.onAttach(context)
        ensureContext()
        if (!injected) {
            injected = true
            val injector = generatedComponent() as RequestRewardedAdInjector
            val fragment = this as RequestRewardedAdDialogFragment
            // this fragment has no injected members
        }
    }

    final override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        val contextWrapper = componentContext
        HiltPreconditions.checkState(
            contextWrapper == null || ComponentManager.activityOf(contextWrapper) == activity,
            "onAttach called multiple times with different Context! " +
                "Hilt Fragments should not be retained."
        )
        ensureContext()
        if (!injected) {
            injected = true
            val injector = generatedComponent() as RequestRewardedAdInjector
            val fragment = this as RequestRewardedAdDialogFragment
            // this fragment has no injected members
        }
    }


    fun ensureContext() {
        if (componentContext == null) {
            componentContext = FragmentContextWrapper(super.getContext(), this)
            hasInjectedContext = AggregationRegistry.isHiltContext(super.getContext())
        }
    }


    final override fun getContext(): Context? {
        if (super.getContext() == null && !hasInjectedContext) {
            return null
        }
        ensureContext()
        return componentContext
    }

    final override fun getDefaultViewModelProviderFactory(): ViewModelFactory {
        return ComposeUtils.wrapFactory(this, super.getDefaultViewModelProviderFactory())
    }

    @Volatile
    @JvmField
    var componentManager: ComponentManager? = null

    // lazily creates the component manager once, guarded by componentLock
    final override fun generatedComponent(): Any {
        if (componentManager == null) {
            synchronized(componentLock) {
                if (componentManager == null) {
                    componentManager = ComponentManager(this)
                }
            }
        }
        return componentManager!!.generatedComponent()
    }

    @JvmField
    val componentLock = Any()


    final override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val inflater = super.onGetLayoutInflater(savedInstanceState)
        return inflater.cloneInContext(
            FragmentContextWrapper(inflater, this)
        )
    }
}
