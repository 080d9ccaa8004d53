/*
 * Sets up dependency injection for the store activity. It registers a listener at construction,
 * creates a single ActivityComponentManager on first use, and passes the view model factory
 * through it. onCreate hands creation extras to the SavedStateHandleHolder when the application is
 * a component manager, and onDestroy clears that holder.
 */
package com.solrilin.fitbitandroid.ui.directstore.sept

import android.os.Bundle
import com.solrilin.fitbitandroid.base.BaseDirectStore
import com.solrilin.fitbitandroid.databinding.ActivityDirectStoreSeptBinding
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.hilt.internal.GeneratedComponentManager
import unnamed.ContextAvailableListener

abstract class Hilt_DirectStoreSeptActivity<T : ViewBinding> : BaseDirectStore<T>(ActivityDirectStoreSeptBinding::class.java),
    GeneratedComponentManager<Any> {

    var savedStateHolder: SavedStateHandleHolder? = null

    override fun generatedComponent(): Any = componentManager().generatedComponent()

    @Volatile
    var componentManager: ActivityComponentManager? = null
    val componentManagerLock = Any()
    var injected = false

    init {
        // Because of this cast, any subclass other than DirectStoreSeptActivity throws
        // ClassCastException at construction.
        addOnContextAvailableListener(ContextAvailableListener(8, this as DirectStoreSeptActivity))
    }

    fun componentManager(): ActivityComponentManager {
        if (componentManager == null) {
            // Checking again inside the lock, together with the volatile field, makes concurrent
            // callers share one manager instance.
            synchronized(componentManagerLock) {
                if (componentManager == null) {
                    componentManager = ActivityComponentManager(this)
                }
            }
        }
        return componentManager!!
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory get() {
        return DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val application = application
        // Otherwise the holder stays null, and onDestroy skips clearing it.
        if (application is GeneratedComponentManager<*>) {
            savedStateHolder = componentManager().savedStateHandleHolder
            if (savedStateHolder!!.isInvalid()) savedStateHolder!!.setExtras(defaultViewModelCreationExtras)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        savedStateHolder?.clear()
    }
}
