package com.solrilin.fitbitandroid.ui.profile

import android.os.Bundle
import com.solrilin.fitbitandroid.base.BaseActivity
import com.solrilin.fitbitandroid.databinding.ActivityProfileBinding
import unnamed.ActivityComponentManager
import unnamed.ComposeUtils
import unnamed.ContextAvailableListener
import unnamed.ContextHolder
import unnamed.GeneratedComponentHolder
import unnamed.ViewBindingBase
import unnamed.ViewModelFactory3

/**
 * Base class of [ProfileActivity] that owns its injection component manager.
 */
abstract class Hilt_ProfileActivity<T: ViewBindingBase> : BaseActivity<T>, GeneratedComponentHolder {
    constructor() : super(ActivityProfileBinding::class.java)

    var creationExtrasHolder: ContextHolder? = null

    @Volatile
    var componentManager: ActivityComponentManager? = null

    val componentLock = Any()

    var injected = false

    init {
        addOnContextAvailableListener(ContextAvailableListener(19, this as ProfileActivity))
    }

    final override fun getDefaultViewModelProviderFactory(): ViewModelFactory3 {
        return ComposeUtils.activityFactory(this, super.getDefaultViewModelProviderFactory())
    }

    final override fun generatedComponent(): Any {
        return componentManager().generatedComponent()
    }

    final override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // Creation extras are only wired up when the application holds a generated component.
        if (application is GeneratedComponentHolder) {
            val holder = componentManager().creationExtrasHolder()
            creationExtrasHolder = holder
            // The extras are handed over only when the holder asks for them.
            if (holder.needsExtras()) {
                holder.creationExtras = defaultViewModelCreationExtras
            }
        }
    }

    /**
     * Clearing the extras here means the holder does not keep this activity's extras after it is
     * destroyed.
     */
    final override fun onDestroy() {
        super.onDestroy()
        if (creationExtrasHolder != null) {
            creationExtrasHolder!!.creationExtras = null
        }
    }

    // Creates the component manager once, guarded by double-checked locking
    fun componentManager(): ActivityComponentManager {
        if (componentManager == null) {
            synchronized(componentLock) {
                if (componentManager == null) {
                    componentManager = ActivityComponentManager(this)
                }
            }
        }
        // Non-null here, because the block above assigned the field whenever it was still null.
        return componentManager!!
    }
}
