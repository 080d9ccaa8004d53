/*
 * Gives the second onboarding's page fragments a shared Hilt base. FragmentComponentManager wraps
 * the fragment's context and layout inflater, and Hilt's default fragment factories supply the
 * view model factory. The fields are injected once, through the activity's injector. Both onAttach
 * overloads build the context wrapper before injecting. The five page bases at the end only fix
 * the binding class handed to CommonBaseFragment.
 */
package com.solrilin.fitbitandroid.ui.onboarding.v2

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import android.view.LayoutInflater
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import co.solvaza.library.views.base.CommonBaseFragment
import com.solrilin.fitbitandroid.databinding.FragmentNativeAdBinding
import com.solrilin.fitbitandroid.databinding.FragmentOnboardHelpUsBinding
import com.solrilin.fitbitandroid.databinding.FragmentOnboardOneBinding
import com.solrilin.fitbitandroid.databinding.FragmentOnboardThreeBinding
import com.solrilin.fitbitandroid.databinding.FragmentOnboardTwoBinding
import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.internal.Preconditions
import unnamed.ActivityInjector

/**
 * Hilt's fragment part, shared by the second onboarding's pages: the component context, the
 * activity's view model factory, and the @Inject fields set on attach by the activity's component
 * (the pages have no fragment-scoped binding).
 */
abstract class OnboardPageHiltFragment<T : ViewBinding>(clazz: Class<T>) :
    CommonBaseFragment<T>(clazz), GeneratedComponentManager<Any> {
    /**
     * The wrapped context. It is built once in ensureContext, and getContext returns it from then
     * on.
     */
    var componentContext: ContextWrapper? = null
    /**
     * Read from FragmentGetContextFix when the wrapper is built. While it is false, getContext
     * returns null whenever the fragment has no host context.
     */
    var disableGetContextFix = false
    /**
     * Guards inject, so the fields are set on the first attach only; later attaches find it true
     * and skip injection.
     */
    var injected = false

    /**
     * Volatile so that the double-checked creation in generatedComponent shows a fully set manager
     * to other threads; componentLock keeps two threads from both creating one.
     */
    @Volatile
    var componentManager: FragmentComponentManager? = null
    val componentLock = Any()

    final override fun onAttach(context: Context) {
        super.onAttach(context)
        ensureContext()
        inject()
    }

    @Deprecated("Deprecated in Java")
    final override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        val wrapper = componentContext
        // Fails when the fragment is attached again to a different activity than the one its
        // wrapper was built for. A first attach, with no wrapper yet, always passes.
        Preconditions.checkState(
            wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        )
        ensureContext()
        inject()
    }

    fun ensureContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this)
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
        }
    }

    /**
     * Returns the Hilt wrapper rather than the host context, so anything resolved through
     * getContext reaches the fragment's component.
     */
    final override fun getContext(): Context? {
        if (super.getContext() == null && !disableGetContextFix) {
            return null
        }
        ensureContext()
        return componentContext
    }

    /**
     * View models asked for with the default factory go through Hilt's fragment factory, which is
     * given the superclass factory as its fallback.
     */
    final override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)

    final override fun generatedComponent(): Any {
        if (componentManager == null) {
            synchronized(componentLock) {
                if (componentManager == null) {
                    componentManager = FragmentComponentManager(this)
                }
            }
        }
        return componentManager!!.generatedComponent()
    }

    fun inject() {
        if (!injected) {
            injected = true
            (generatedComponent() as ActivityInjector).inject(this)
        }
    }

    /**
     * The inflater is cloned with a wrapped context, so views inflated from the page layouts can
     * reach the same component.
     */
    final override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val inflater = super.onGetLayoutInflater(savedInstanceState)
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this))
    }
}

/**
 * The cast to Class<T> holds only when T is the named binding. The same is true of each base
 * below.
 */
@Suppress("UNCHECKED_CAST")
abstract class Hilt_OnboardOneFragment<T : ViewBinding> :
    OnboardPageHiltFragment<T>(FragmentOnboardOneBinding::class.java as Class<T>)

@Suppress("UNCHECKED_CAST")
abstract class Hilt_OnboardTwoFragment<T : ViewBinding> :
    OnboardPageHiltFragment<T>(FragmentOnboardTwoBinding::class.java as Class<T>)

@Suppress("UNCHECKED_CAST")
abstract class Hilt_OnboardThreeFragment<T : ViewBinding> :
    OnboardPageHiltFragment<T>(FragmentOnboardThreeBinding::class.java as Class<T>)

@Suppress("UNCHECKED_CAST")
abstract class Hilt_OnboardHelpUsFragment<T : ViewBinding> :
    OnboardPageHiltFragment<T>(FragmentOnboardHelpUsBinding::class.java as Class<T>)

@Suppress("UNCHECKED_CAST")
abstract class Hilt_NativeAdFragment<T : ViewBinding> :
    OnboardPageHiltFragment<T>(FragmentNativeAdBinding::class.java as Class<T>)
