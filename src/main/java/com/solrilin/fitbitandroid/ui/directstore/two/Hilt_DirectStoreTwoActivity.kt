/*
 * Sets up dependency injection and saved-state handling for the store screen. A context-available
 * listener injects DirectStoreTwoActivity fields once. componentManager lazily builds a single
 * ActivityComponentManager that is shared by injection, onCreate's saved-state setup and
 * generatedComponent. onDestroy clears the saved-state holder obtained in onCreate.
 */
package com.solrilin.fitbitandroid.ui.directstore.two

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.solrilin.fitbitandroid.base.BaseDirectStore
import com.solrilin.fitbitandroid.databinding.ActivityDirectStoreTwoBinding
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.hilt.internal.GeneratedComponentManager

abstract class Hilt_DirectStoreTwoActivity<T : ViewBinding> :
    BaseDirectStore<T>(ActivityDirectStoreTwoBinding::class.java),
    GeneratedComponentManager<Any> {
    @Volatile
    private var componentManager: ActivityComponentManager? = null

    private val componentLock = Any()

    private var savedStateHandleHolder: SavedStateHandleHolder? = null

    private var injected = false

    init {
        addOnContextAvailableListener {
            // The flag keeps injection to a single run even if the listener fires again; the cast
            // means only DirectStoreTwoActivity may extend this class.
            if (!injected) {
                injected = true
                (generatedComponent() as DirectStoreTwo_GeneratedInjector)
                    .injectDirectStoreTwoActivity(this as DirectStoreTwoActivity)
            }
        }
    }

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The holder is fetched only when the application is a GeneratedComponentManager, and it
        // receives the creation extras only while invalid.
        if ((application is GeneratedComponentManager<*>)
            && componentManager().savedStateHandleHolder.also { savedStateHandleHolder = it }.isInvalid
        ) {
            savedStateHandleHolder?.setExtras(defaultViewModelCreationExtras)
        }
    }

    final override fun onDestroy() {
        super.onDestroy()
        savedStateHandleHolder?.clear()
    }

    final override val defaultViewModelProviderFactory: ViewModelProvider.Factory get() {
        return DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)
    }

    fun componentManager(): ActivityComponentManager {
        // Double-checked locking on the volatile field means concurrent first calls still create
        // exactly one manager.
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
}
