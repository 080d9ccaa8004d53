package com.solrilin.fitbitandroid.ui.directstore.d0

import android.os.Bundle
import com.solrilin.fitbitandroid.base.BaseDirectStore
import com.solrilin.fitbitandroid.databinding.ActivityDirectStoreNewBinding
import unnamed.ContextAvailableListener
import unnamed.a5
import unnamed.a98
import unnamed.mv2
import unnamed.za8
import unnamed.zn5
import unnamed.zw2

abstract class Hilt_DirectStoreNewActivity<T : a98> :
    BaseDirectStore<T>(ActivityDirectStoreNewBinding::class.java), mv2 {

    @Volatile
    var activityComponentManager: a5? = null
    var extrasHolder: zn5? = null

    val lock = Any()
    var injected = false

    init {
        // The listener is added before the context exists, so it always fires for this activity.
        this.addOnContextAvailableListener(
            ContextAvailableListener(5, this as DirectStoreNewActivity)
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (application is mv2) {
            // The holder is only set when the application implements mv2. In every other case it
            // stays null, and onDestroy skips it.
            extrasHolder = componentManager().b()

            // If the extras haven't yet been consumed, let this component consume it.
            if (extrasHolder!!.q()) {
                extrasHolder!!.b = defaultViewModelCreationExtras
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Let go of the Activity extras.
        if (extrasHolder != null) {
            // Dropping b releases this activity's extras after it is destroyed.
            extrasHolder!!.b = null
        }
    }

    /**
     * Wraps the default view model factory.
     */
    override fun getDefaultViewModelProviderFactory(): za8 {
        return zw2.t(this, super.getDefaultViewModelProviderFactory())
    }

    override fun i0(): Any? {
        return componentManager().i0()
    }

    fun componentManager() =
        synchronized(lock) {
            // The component manager is built lazily and once only. The lock stops two threads from
            // each creating one.
            activityComponentManager ?: a5(this).also { activityComponentManager = it }
        }
}
