/*
 * Sets up Hilt injection for DSPromotionActivity. A context-available listener injects its fields
 * once, through the component from getActivityComponentManager. That method lazily creates a
 * single ActivityComponentManager. onCreate attaches view-model creation extras to the
 * SavedStateHandleHolder when the application is a component manager, and onDestroy clears them.
 * The view-model factory wraps the default one with Hilt's activity factory.
 */
package com.solrilin.fitbitandroid.ui.directstore.discount

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.solrilin.fitbitandroid.databinding.ActivityDirectStorePromotionBinding
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.hilt.internal.GeneratedComponentManager

/**
 * The base always receives the ActivityDirectStorePromotionBinding class, whatever T is.
 */
abstract class Hilt_DSPromotionActivity<T : ViewBinding> :
    BaseDSTimerActivity<T>(ActivityDirectStorePromotionBinding::class.java), GeneratedComponentManager<Any> {

    private var extrasHolder: SavedStateHandleHolder? = null

    @Volatile
    private var activityComponentManager: ActivityComponentManager? = null

    private val componentLock = Any()

    private var injected = false

    init {
        // Injects the activity's fields once a context is available.
        addOnContextAvailableListener {
            // The flag stops a second injection if the listener fires again.
            if (!injected) {
                injected = true
                (generatedComponent() as DSPromotionActivity_GeneratedInjector)
                    .injectDSPromotionActivity(this as DSPromotionActivity)
            }
        }
    }

    /**
     * The unlocked read is the fast path. The second read inside the lock ensures that two racing
     * threads create only one manager. The volatile field makes the stored manager visible to
     * other threads.
     */
    fun getActivityComponentManager(): ActivityComponentManager = activityComponentManager ?: synchronized(componentLock) {
        activityComponentManager ?: ActivityComponentManager(this).also { activityComponentManager = it }
    }

    final override fun generatedComponent(): Any {
        return getActivityComponentManager().generatedComponent()
    }

    final override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() {
            return DefaultViewModelFactories.getActivityFactory(
                this,
                super.defaultViewModelProviderFactory
            )
        }

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (application is GeneratedComponentManager<*>) {
            extrasHolder = getActivityComponentManager().savedStateHandleHolder.apply {
                // Extras are set only on an invalid holder, so a valid one is not overwritten.
                if (isInvalid) {
                    setExtras(defaultViewModelCreationExtras)
                }
            }
        }
    }

    final override fun onDestroy() {
        super.onDestroy()
        extrasHolder?.clear()
    }
}
