/*
 * Connects HistoryActivity to its Hilt activity component and to the activity's saved-state
 * handling. A context-available listener is registered at construction. The component manager is
 * created lazily and shared by generatedComponent and onCreate. onCreate links the
 * SavedStateHandleHolder to the activity's creation extras, and onDestroy clears it.
 */
package com.solrilin.fitbitandroid.ui.history

import android.os.Bundle
import com.solrilin.fitbitandroid.base.BaseActivity
import com.solrilin.fitbitandroid.databinding.ActivityHistoryBinding
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.hilt.internal.GeneratedComponentManager
import unnamed.ContextAvailableListener

/**
 * The cast is unchecked: the binding class is always ActivityHistoryBinding whatever T is, so T
 * must be that type for the binding to be usable as T.
 */
@Suppress("UNCHECKED_CAST")
abstract class Hilt_HistoryActivity<T : ViewBinding> :
    BaseActivity<T>(ActivityHistoryBinding::class.java as Class<T>), GeneratedComponentManager<Any> {
    @JvmField
    var creationExtrasHolder: SavedStateHandleHolder? = null

    /**
     * Set once under componentManagerLock and read without it in getComponentManager; volatile
     * lets other threads see the stored reference.
     */
    @JvmField
    @Volatile
    var componentManager: ActivityComponentManager? = null

    @JvmField
    val componentManagerLock = Any()

    @JvmField
    var injected = false

    init {
        // Registered in the constructor so it is in place before a context is available; the cast
        // throws ClassCastException for any subclass that is not HistoryActivity.
        addOnContextAvailableListener(ContextAvailableListener(12, this as HistoryActivity))
    }

    final override val defaultViewModelProviderFactory: ViewModelProvider.Factory get() {
        return DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)
    }

    final override fun generatedComponent(): Any {
        return getComponentManager().generatedComponent()
    }

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only when the application implements GeneratedComponentManager; otherwise
        // creationExtrasHolder stays null and onDestroy skips clear.
        if (application is GeneratedComponentManager<*>) {
            creationExtrasHolder = getComponentManager().savedStateHandleHolder
            // An invalid holder is given the activity's default creation extras.
            if (creationExtrasHolder!!.isInvalid()) {
                creationExtrasHolder!!.setExtras(defaultViewModelCreationExtras)
            }
        }
    }

    final override fun onDestroy() {
        super.onDestroy()
        if (creationExtrasHolder != null) {
            creationExtrasHolder!!.clear()
        }
    }

    /**
     * Double-checked locking: the second null check under the lock keeps two threads from each
     * creating a manager.
     */
    fun getComponentManager(): ActivityComponentManager {
        if (componentManager == null) {
            synchronized(componentManagerLock) {
                if (componentManager == null) {
                    componentManager = ActivityComponentManager(this)
                }
            }
        }
        return componentManager!!
    }
}
