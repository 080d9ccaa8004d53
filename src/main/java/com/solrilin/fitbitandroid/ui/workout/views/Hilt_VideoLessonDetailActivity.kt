/*
 * Connects an activity to Hilt's activity component. The component manager is created lazily, once
 * per instance, and serves generatedComponent(). The view-model factory is wrapped with Hilt's
 * activity factory. A saved-state holder is taken from the manager in onCreate and cleared in
 * onDestroy. The holder is only fetched when the application itself is a
 * GeneratedComponentManager, so under any other application it stays null and onDestroy does
 * nothing with it.
 */
package com.solrilin.fitbitandroid.ui.workout.views

import android.os.Bundle
import com.solrilin.fitbitandroid.base.BaseActivity
import com.solrilin.fitbitandroid.databinding.ActivityVideoLessonDetailBinding
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.hilt.internal.GeneratedComponentManager
import unnamed.ContextAvailableListener

abstract class Hilt_VideoLessonDetailActivity<T : ViewBinding> : BaseActivity<T>(ActivityVideoLessonDetailBinding::class.java), GeneratedComponentManager<Any> {
    var savedStateHandleHolder: SavedStateHandleHolder? = null

    /**
     * Volatile so the first null check in componentManager(), which runs without the lock, sees a
     * manager stored by another thread.
     */
    @Volatile
    var componentManager: ActivityComponentManager? = null
    val componentLock: Any = Any()

    var injected: Boolean = false

    init {
        addOnContextAvailableListener(ContextAvailableListener(22, this))
    }

    final override val defaultViewModelProviderFactory: ViewModelProvider.Factory get() {
        // The superclass factory is passed as the delegate that Hilt's activity factory falls back
        // to.
        return DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)
    }

    final override fun generatedComponent(): Any {
        return componentManager().generatedComponent()
    }

    fun componentManager(): ActivityComponentManager {
        if (componentManager == null) {
            synchronized(componentLock) {
                // Checked again under the lock because two threads can both pass the outer check;
                // the second thread then reuses the first one's manager instead of replacing it.
                if (componentManager == null) {
                    componentManager = ActivityComponentManager(this)
                }
            }
        }
        return componentManager!!
    }

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (application is GeneratedComponentManager<*>) {
            val holder: SavedStateHandleHolder = componentManager().getSavedStateHandleHolder()
            this.savedStateHandleHolder = holder
            // Extras are only set on a holder still marked invalid, so a holder that already has
            // extras keeps them.
            if (holder.isInvalid()) {
                holder.setExtras(defaultViewModelCreationExtras)
            }
        }
    }

    final override fun onDestroy() {
        super.onDestroy()
        val holder = this.savedStateHandleHolder
        if (holder != null) {
            holder.clear()
        }
    }
}
