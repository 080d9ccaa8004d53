/*
 * Lets the activity act as its own Hilt component holder: a single ActivityComponentManager, built
 * lazily, answers generatedComponent(), and a context-available listener is added at construction.
 * When the application is itself a component manager, onCreate takes the manager's
 * SavedStateHandleHolder and refreshes its extras if it is invalid, and onDestroy clears it.
 */
package com.solrilin.fitbitandroid.ui

import android.os.Bundle
import com.solrilin.fitbitandroid.base.BaseActivity
import com.solrilin.fitbitandroid.databinding.ActivityMainBinding
import androidx.viewbinding.ViewBinding
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.hilt.internal.GeneratedComponentManager
import unnamed.ContextAvailableListener

/**
 * Hilt base class for [MainActivity]: owns the activity component and requests injection once a
 * context is available.
 */
@Suppress("UNCHECKED_CAST")
abstract class Hilt_MainActivity<T : ViewBinding> :
    BaseActivity<T>(ActivityMainBinding::class.java as Class<T>),
    GeneratedComponentManager<Any> {
    /**
     * Stays null when the application is not a GeneratedComponentManager, which is why onDestroy
     * checks it before clearing.
     */
    private var savedStateHandleHolder: SavedStateHandleHolder? = null

    @Volatile private var componentManager: ActivityComponentManager? = null

    private val componentManagerLock = Any()

    private var injected = false

    init {
        // The cast makes MainActivity the only subclass that can be constructed; any other
        // subclass would throw ClassCastException here.
        addOnContextAvailableListener(ContextAvailableListener(14, this as MainActivity))
    }

    /**
     * Hands the framework's default factory to Hilt's activity factory; this property is the
     * factory the viewModels delegates in MainActivity read.
     */
    override val defaultViewModelProviderFactory get() =
        DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

    /**
     * Double-checked locking: the volatile read skips the lock once set, and the second check
     * under the lock ensures only one ActivityComponentManager is ever created for this activity.
     */
    private fun getComponentManager(): ActivityComponentManager {
        if (componentManager == null) {
            synchronized(componentManagerLock) {
                if (componentManager == null) {
                    componentManager = ActivityComponentManager(this)
                }
            }
        }
        return componentManager!!
    }

    override fun generatedComponent(): Any {
        return getComponentManager().generatedComponent()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val app = application
        if (app is GeneratedComponentManager<*>) {
            savedStateHandleHolder = getComponentManager().savedStateHandleHolder
            // Only an invalid holder receives the current creation extras; a valid one keeps what
            // it already holds.
            if (savedStateHandleHolder!!.isInvalid) {
                savedStateHandleHolder!!.setExtras(defaultViewModelCreationExtras)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder!!.clear()
        }
    }
}
