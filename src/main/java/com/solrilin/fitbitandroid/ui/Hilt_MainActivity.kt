package com.solrilin.fitbitandroid.ui

import android.os.Bundle
import com.solrilin.fitbitandroid.base.BaseActivity
import com.solrilin.fitbitandroid.databinding.ActivityMainBinding
import unnamed.ActivityComponentHolder
import unnamed.ComposeUtils
import unnamed.ContextAvailableListener
import unnamed.ContextHolder
import unnamed.GeneratedComponentHolder
import unnamed.LayoutBinding

/**
 * Hilt base class for [MainActivity]: owns the activity component and requests injection once a
 * context is available.
 */
@Suppress("UNCHECKED_CAST")
abstract class Hilt_MainActivity<T : LayoutBinding> :
    BaseActivity<T>(ActivityMainBinding::class.java as Class<T>),
    GeneratedComponentHolder {
    private var savedStateHandleHolder: ContextHolder? = null

    @Volatile private var componentManager: ActivityComponentHolder? = null

    private val componentManagerLock = Any()

    private var injected = false

    init {
        // Registered during construction so the listener is in place before the context becomes
        // available.
        addOnContextAvailableListener(ContextAvailableListener(14, this as MainActivity))
    }

    override fun getDefaultViewModelProviderFactory() =
        ComposeUtils.wrapFactory(this, super.getDefaultViewModelProviderFactory())

    /**
     * Double-checked locking: the volatile read skips the lock once set, and the second check
     * under the lock ensures only one ActivityComponentHolder is ever created for this activity.
     */
    private fun getComponentManager(): ActivityComponentHolder {
        if (componentManager == null) {
            synchronized(componentManagerLock) {
                if (componentManager == null) {
                    componentManager = ActivityComponentHolder(this)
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
        // The saved-state holder is fetched only when the application itself exposes a generated
        // component.
        if (app is GeneratedComponentHolder) {
            savedStateHandleHolder = getComponentManager().savedStateHandleHolder()
            // Creation extras are handed over only when the holder reports it is ready; otherwise
            // it keeps what it had.
            if (savedStateHandleHolder!!.isReady) {
                savedStateHandleHolder!!.creationExtras = defaultViewModelCreationExtras
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (savedStateHandleHolder != null) {
            // Cleared on destroy so the holder no longer points at this activity's extras.
            savedStateHandleHolder!!.creationExtras = null
        }
    }
}
