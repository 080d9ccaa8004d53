/*
 * Supplies ManageSubscriptionActivity with its Hilt activity component. One
 * ActivityComponentManager is created lazily under double-checked locking and backs
 * generatedComponent() and the saved-state holder. The default ViewModel factory is wrapped by
 * DefaultViewModelFactories. A context-available listener built from this activity is registered
 * at construction. Unlike the login counterpart, onCreate is final, so the subclass does its setup
 * in setupView rather than by overriding onCreate.
 */
package com.solrilin.fitbitandroid.ui.managesubscription

import android.os.Bundle
import com.solrilin.fitbitandroid.base.BaseManageSubscriptionActivity
import com.solrilin.fitbitandroid.databinding.ActivityManageSubscriptionBinding
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.hilt.internal.GeneratedComponentManager
import unnamed.ContextAvailableListener

@Suppress("UNCHECKED_CAST")
abstract class Hilt_ManageSubscriptionActivity<T : ViewBinding> :
    BaseManageSubscriptionActivity<T>(ActivityManageSubscriptionBinding::class.java as Class<T>),
    GeneratedComponentManager<Any> {
    var savedStateHolder: SavedStateHandleHolder? = null

    /**
     * Volatile so the unlocked null check in getComponentManager sees a completely constructed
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
                // Rechecked inside the lock so concurrent first calls still produce a single
                // manager.
                if (componentManager == null) {
                    componentManager = ActivityComponentManager(this)
                }
            }
        }
        return componentManager!!
    }

    init {
        addOnContextAvailableListener(
            ContextAvailableListener(15, this as ManageSubscriptionActivity),
        )
    }

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (application is GeneratedComponentManager<*>) {
            val holder = getComponentManager().savedStateHandleHolder
            savedStateHolder = holder
            // The holder is given creation extras only when it reports itself invalid; a valid
            // holder keeps its existing state.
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
