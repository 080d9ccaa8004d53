/*
 * Connects DirectStoreSettingActivity to Hilt on top of BaseDirectStore, using the setting
 * screen's binding class. At construction it registers a context-available listener. It creates
 * one ActivityComponentManager lazily under a lock. In onCreate it gives the saved-state holder
 * the activity's view model creation extras if the holder is still invalid, and in onDestroy it
 * clears them. The view model factory is wrapped by Hilt's activity factory.
 */
package com.solrilin.fitbitandroid.ui.directstore

import android.os.Bundle
import com.solrilin.fitbitandroid.base.BaseDirectStore
import com.solrilin.fitbitandroid.databinding.ActivityDirectStoreSettingBinding
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.hilt.internal.GeneratedComponentManager
import unnamed.ContextAvailableListener

abstract class Hilt_DirectStoreSettingActivity<T : ViewBinding> :
    BaseDirectStore<T>(ActivityDirectStoreSettingBinding::class.java), GeneratedComponentManager<Any> {

    @Volatile
    var activityComponentManager: ActivityComponentManager? = null
    var extrasHolder: SavedStateHandleHolder? = null

    val lock = Any()
    var injected = false

    init {
        this.addOnContextAvailableListener(
            ContextAvailableListener(9, this as DirectStoreSettingActivity)
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The holder is only fetched when the application provides a Hilt component; otherwise
        // extrasHolder stays null, which onDestroy checks.
        if (application is GeneratedComponentManager<*>) {
            extrasHolder = componentManager().savedStateHandleHolder

            // If the extras haven't yet been consumed, let this component consume it.
            if (extrasHolder!!.isInvalid()) {
                extrasHolder!!.setExtras(defaultViewModelCreationExtras)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Let go of the Activity extras.
        if (extrasHolder != null) {
            extrasHolder!!.clear()
        }
    }

    /**
     * Wraps the default view model factory.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory get() {
        return DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)
    }

    override fun generatedComponent(): Any {
        return componentManager().generatedComponent()
    }

    /**
     * The lock makes concurrent first calls share one manager, which every later call reuses.
     */
    fun componentManager() =
        synchronized(lock) {
            activityComponentManager ?: ActivityComponentManager(this).also { activityComponentManager = it }
        }
}
