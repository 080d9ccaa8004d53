/*
 * Base class for the onboarding screen that supplies Hilt with its per-activity component. The
 * component manager is created once, on first use, and both generatedComponent and the default
 * ViewModel factory go through it. onCreate and onDestroy bind and then clear the saved-state
 * holder. The binding class is fixed to ActivityOnBoardingBinding and cast to T, so a subclass
 * must use that binding type.
 */
package com.solrilin.fitbitandroid.ui.onboarding

import android.os.Bundle
import com.solrilin.fitbitandroid.base.BaseActivity
import com.solrilin.fitbitandroid.databinding.ActivityOnBoardingBinding
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.hilt.internal.GeneratedComponentManager
import unnamed.ContextAvailableListener

@Suppress("UNCHECKED_CAST")
abstract class Hilt_OnboardActivity<T : ViewBinding> :
    BaseActivity<T>(ActivityOnBoardingBinding::class.java as Class<T>),
    GeneratedComponentManager<Any> {
    /**
     * Set only in onCreate, and only when the application is itself a component manager; otherwise
     * it stays null and onDestroy skips clearing it.
     */
    var extrasHolder: SavedStateHandleHolder? = null

    @Volatile
    var componentManager: ActivityComponentManager? = null
    val componentLock: Any = Any()
    var injected = false

    /**
     * Registered during construction with 17 and this instance cast to OnboardActivity, so only an
     * OnboardActivity can be built from this class.
     */
    init {
        addOnContextAvailableListener(
            ContextAvailableListener(
                17,
                this as OnboardActivity
            )
        )
    }

    // Lazily creates the component manager with double-checked locking
    fun componentManager(): ActivityComponentManager {
        if (componentManager == null) {
            synchronized(componentLock) {
                if (componentManager == null) {
                    componentManager = ActivityComponentManager(this)
                }
            }
        }
        return componentManager!!
    }

    final override fun generatedComponent(): Any {
        return componentManager().generatedComponent()
    }

    /**
     * Wraps the platform default factory so that Hilt ViewModels are built from this activity's
     * component, with the wrapped factory passed in as the delegate.
     */
    final override val defaultViewModelProviderFactory: ViewModelProvider.Factory get() {
        return DefaultViewModelFactories.getActivityFactory(
            this,
            super.defaultViewModelProviderFactory
        )
    }

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (getApplication() is GeneratedComponentManager<*>) {
            extrasHolder = componentManager().savedStateHandleHolder
            // The holder gets the activity's default creation extras only while it reports itself
            // invalid; this runs after super.onCreate.
            if (extrasHolder?.isInvalid() == true) {
                extrasHolder!!.setExtras(defaultViewModelCreationExtras)
            }
        }
    }

    final override fun onDestroy() {
        super.onDestroy()
        // Clearing after super.onDestroy releases the holder taken in onCreate.
        if (extrasHolder != null) {
            extrasHolder!!.clear()
        }
    }
}
