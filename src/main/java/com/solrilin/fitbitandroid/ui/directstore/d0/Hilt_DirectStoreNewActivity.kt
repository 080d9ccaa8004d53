/*
 * Connects DirectStoreNewActivity to Hilt on top of BaseDirectStore, using the new store's binding
 * class. Its constructor registers a context-available listener. One ActivityComponentManager is
 * created on first use under a lock. onCreate hands the view model creation extras to the
 * saved-state holder when the holder is still invalid, and onDestroy clears them. The default view
 * model factory is wrapped by Hilt's activity factory.
 */
package com.solrilin.fitbitandroid.ui.directstore.d0

import android.os.Bundle
import com.solrilin.fitbitandroid.base.BaseDirectStore
import com.solrilin.fitbitandroid.databinding.ActivityDirectStoreNewBinding
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.hilt.internal.GeneratedComponentManager
import unnamed.ContextAvailableListener

abstract class Hilt_DirectStoreNewActivity<T : ViewBinding> :
    BaseDirectStore<T>(ActivityDirectStoreNewBinding::class.java), GeneratedComponentManager<Any> {

    @Volatile
    var activityComponentManager: ActivityComponentManager? = null
    var extrasHolder: SavedStateHandleHolder? = null

    val lock = Any()
    var injected = false

    init {
        this.addOnContextAvailableListener(
            ContextAvailableListener(5, this as DirectStoreNewActivity)
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without a Hilt component on the application, extrasHolder stays null, and onDestroy
        // skips clearing it.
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
     * Creation happens under the lock so simultaneous first calls get the same manager, which
     * later calls keep returning.
     */
    fun componentManager() =
        synchronized(lock) {
            activityComponentManager ?: ActivityComponentManager(this).also { activityComponentManager = it }
        }
}
