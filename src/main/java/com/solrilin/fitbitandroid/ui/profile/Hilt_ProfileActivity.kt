/*
 * Supplies ProfileActivity with three things: a lazily built ActivityComponentManager, a view
 * model factory routed through Hilt's default activity factory, and SavedStateHandleHolder
 * bookkeeping. The constructor hands the ActivityProfileBinding class to BaseActivity. The init
 * block registers a context-available listener. onCreate, after super.onCreate, fetches the holder
 * from the component manager and seeds it with creation extras when it is invalid, and onDestroy
 * clears it again.
 */
package com.solrilin.fitbitandroid.ui.profile

import android.os.Bundle
import com.solrilin.fitbitandroid.base.BaseActivity
import com.solrilin.fitbitandroid.databinding.ActivityProfileBinding
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.hilt.internal.GeneratedComponentManager
import unnamed.ContextAvailableListener

/**
 * Base class of [ProfileActivity] that owns its injection component manager.
 */
abstract class Hilt_ProfileActivity<T: ViewBinding> : BaseActivity<T>, GeneratedComponentManager<Any> {
    constructor() : super(ActivityProfileBinding::class.java)

    var creationExtrasHolder: SavedStateHandleHolder? = null

    @Volatile
    var componentManager: ActivityComponentManager? = null

    val componentLock = Any()

    var injected = false

    init {
        // The cast requires every instance to be a ProfileActivity; any other subclass would throw
        // ClassCastException during construction.
        addOnContextAvailableListener(ContextAvailableListener(19, this as ProfileActivity))
    }

    final override val defaultViewModelProviderFactory: ViewModelProvider.Factory get() {
        // The default factory is wrapped rather than replaced, so Hilt's factory falls back to it
        // for view models it does not provide.
        return DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)
    }

    final override fun generatedComponent(): Any {
        return componentManager().generatedComponent()
    }

    final override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // The holder is set up only when the application itself is a generated component manager.
        if (application is GeneratedComponentManager<*>) {
            val holder = componentManager().savedStateHandleHolder
            creationExtrasHolder = holder
            // Extras are set only while the holder is invalid, so a valid set already present is
            // kept.
            if (holder.isInvalid()) {
                holder.setExtras(defaultViewModelCreationExtras)
            }
        }
    }

    final override fun onDestroy() {
        super.onDestroy()
        // The holder is null only when onCreate skipped its setup, and then there is nothing to
        // clear.
        if (creationExtrasHolder != null) {
            creationExtrasHolder!!.clear()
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
        return componentManager!!
    }
}
