package com.solrilin.fitbitandroid.ui.directstore

import android.os.Bundle
import com.solrilin.fitbitandroid.base.BaseDirectStore
import com.solrilin.fitbitandroid.databinding.ActivityDirectStoreSettingBinding
import unnamed.ContextAvailableListener
import unnamed.a5
import unnamed.a98
import unnamed.mv2
import unnamed.za8
import unnamed.zn5
import unnamed.zw2

abstract class Hilt_DirectStoreSettingActivity<T : a98> :
    BaseDirectStore<T>(ActivityDirectStoreSettingBinding::class.java), mv2 {

    @Volatile
    var activityComponentManager: a5? = null
    var extrasHolder: zn5? = null

    val lock = Any()
    var injected = false

    init {
        // This is registered in init so the listener is already in place when the activity's
        // context becomes available.
        this.addOnContextAvailableListener(
            ContextAvailableListener(9, this as DirectStoreSettingActivity)
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (application is mv2) {
            // The holder is only set when the application implements mv2. Otherwise it stays null,
            // which onDestroy checks for.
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
            // Clearing b drops the reference to this activity's creation extras once it is
            // destroyed.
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
            // The manager is created once, under the lock. The field is volatile, so a value
            // written on one thread is visible to callers on others.
            activityComponentManager ?: a5(this).also { activityComponentManager = it }
        }
}
