/*
 * Supplies LoginActivity with its Hilt activity component and the plumbing around it. One
 * ActivityComponentManager is created lazily behind a lock, and it serves both
 * generatedComponent() and the saved-state holder. The default ViewModel factory is routed through
 * DefaultViewModelFactories so that injected view models resolve. A context-available listener
 * built from this activity is registered at construction. onCreate must run before the holder is
 * used, and onDestroy clears it.
 */
package com.solrilin.fitbitandroid.ui.login

import android.os.Bundle
import com.solrilin.fitbitandroid.base.BaseActivity
import com.solrilin.fitbitandroid.databinding.ActivityLoginBinding
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.hilt.internal.GeneratedComponentManager
import unnamed.ContextAvailableListener

@Suppress("UNCHECKED_CAST")
abstract class Hilt_LoginActivity<T : ViewBinding> :
    BaseActivity<T>(ActivityLoginBinding::class.java as Class<T>), GeneratedComponentManager<Any> {
    var savedStateHolder: SavedStateHandleHolder? = null

    /**
     * Volatile so that the unlocked first read in getComponentManager sees a fully published
     * manager.
     */
    @JvmField
    @Volatile
    var componentManager: ActivityComponentManager? = null
    val componentLock = Any()
    var injected = false

    final override val defaultViewModelProviderFactory: ViewModelProvider.Factory get() {
        return DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)
    }

    final override fun generatedComponent(): Any {
        return getComponentManager().generatedComponent()
    }

    fun getComponentManager(): ActivityComponentManager {
        if (componentManager == null) {
            synchronized(componentLock) {
                // The second null check inside the lock stops two threads that both passed the
                // first check from creating separate managers.
                if (componentManager == null) {
                    componentManager = ActivityComponentManager(this)
                }
            }
        }
        return componentManager!!
    }

    init {
        addOnContextAvailableListener(
            ContextAvailableListener(13, this as LoginActivity),
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When the application is not a generated component manager, savedStateHolder stays null
        // and the safe call in onDestroy skips clearing.
        if (application is GeneratedComponentManager<*>) {
            val holder = getComponentManager().savedStateHandleHolder
            savedStateHolder = holder
            if (holder.isInvalid()) {
                holder.setExtras(defaultViewModelCreationExtras)
            }
        }
    }

    final override fun onDestroy() {
        super.onDestroy()
        savedStateHolder?.clear()
    }
}
