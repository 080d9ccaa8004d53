package com.solrilin.fitbitandroid.ui.workout.views

import android.os.Bundle
import com.solrilin.fitbitandroid.base.BaseActivity
import com.solrilin.fitbitandroid.databinding.ActivityVideoLessonDetailBinding
import unnamed.ActivityComponentManager
import unnamed.ContextAvailableListener
import unnamed.ContextHolder
import unnamed.GeneratedComponentHolder
import unnamed.ViewBinding
import unnamed.ViewModelFactory3
import unnamed.ViewModelFactoryHelper

abstract class Hilt_VideoLessonDetailActivity<T : ViewBinding> : BaseActivity<T>(ActivityVideoLessonDetailBinding::class.java), GeneratedComponentHolder {
    var savedStateHandleHolder: ContextHolder? = null

    @Volatile
    var componentManager: ActivityComponentManager? = null
    val componentLock: Any = Any()

    var injected: Boolean = false

    init {
        addOnContextAvailableListener(ContextAvailableListener(22, this))
    }

    final override fun getDefaultViewModelProviderFactory(): ViewModelFactory3 {
        return ViewModelFactoryHelper.wrapFactory(this, super.getDefaultViewModelProviderFactory())
    }

    final override fun generatedComponent(): Any {
        return componentManager().generatedComponent()
    }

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

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The saved-state holder is set up only when the application itself holds a generated
        // component.
        if (application is GeneratedComponentHolder) {
            val holder: ContextHolder = componentManager().getSavedStateHandleHolder()
            this.savedStateHandleHolder = holder
            // Default creation extras are attached only while isInvalid() reports true, so a
            // holder already filled is not overwritten.
            if (holder.isInvalid()) {
                holder.extras = defaultViewModelCreationExtras
            }
        }
    }

    final override fun onDestroy() {
        super.onDestroy()
        val holder = this.savedStateHandleHolder
        // Extras are dropped on destroy so the holder keeps nothing from this activity instance.
        if (holder != null) {
            holder.extras = null
        }
    }
}
