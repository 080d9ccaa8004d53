package com.solrilin.fitbitandroid.ui.history

import android.os.Bundle
import com.solrilin.fitbitandroid.base.BaseActivity
import com.solrilin.fitbitandroid.databinding.ActivityHistoryBinding
import unnamed.ActivityComponentManager
import unnamed.ContextAvailableListener
import unnamed.ContextHolder
import unnamed.GeneratedComponentHolder
import unnamed.ViewBinding
import unnamed.ViewModelFactory3
import unnamed.activityViewModelFactory

/**
 * The binding class is fixed here as ActivityHistoryBinding and cast to T, so T must be
 * ActivityHistoryBinding or the cast fails when the binding is used.
 */
@Suppress("UNCHECKED_CAST")
abstract class Hilt_HistoryActivity<T : ViewBinding> :
    BaseActivity<T>(ActivityHistoryBinding::class.java as Class<T>), GeneratedComponentHolder {
    @JvmField
    var creationExtrasHolder: ContextHolder? = null

    @JvmField
    @Volatile
    var componentManager: ActivityComponentManager? = null

    @JvmField
    val componentManagerLock = Any()

    @JvmField
    var injected = false

    init {
        addOnContextAvailableListener(ContextAvailableListener(12, this as HistoryActivity))
    }

    final override fun getDefaultViewModelProviderFactory(): ViewModelFactory3 {
        return activityViewModelFactory(this, super.getDefaultViewModelProviderFactory())
    }

    final override fun generatedComponent(): Any {
        return getComponentManager().generatedComponent()
    }

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Creation extras are set up only when the application is itself a component holder.
        // Otherwise creationExtrasHolder stays null.
        if (application is GeneratedComponentHolder) {
            creationExtrasHolder = getComponentManager().getContextHolder()
            if (creationExtrasHolder!!.needsExtras()) {
                creationExtrasHolder!!.extras = defaultViewModelCreationExtras
            }
        }
    }

    final override fun onDestroy() {
        super.onDestroy()
        // The holder is null when onCreate skipped setup, so there is nothing to clear.
        if (creationExtrasHolder != null) {
            creationExtrasHolder!!.extras = null
        }
    }

    /**
     * Double-checked locking: the volatile field makes a finished manager visible to every thread,
     * and the lock ensures only one is ever created.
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
