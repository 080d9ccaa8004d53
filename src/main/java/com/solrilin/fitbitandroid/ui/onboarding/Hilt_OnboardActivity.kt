package com.solrilin.fitbitandroid.ui.onboarding

import android.os.Bundle
import com.solrilin.fitbitandroid.base.BaseActivity
import com.solrilin.fitbitandroid.databinding.ActivityOnBoardingBinding
import unnamed.ActivityComponentManager
import unnamed.ContextAvailableListener
import unnamed.ContextHolder
import unnamed.GeneratedComponentHolder
import unnamed.ViewBinding
import unnamed.ViewModelFactory
import unnamed.createHiltFactory

@Suppress("UNCHECKED_CAST")
abstract class Hilt_OnboardActivity<T : ViewBinding> :
    BaseActivity<T>(ActivityOnBoardingBinding::class.java as Class<T>),
    GeneratedComponentHolder {
    var extrasHolder: ContextHolder? = null

    /**
     * Volatile so a thread skipping the lock still sees a manager fully published by the thread
     * that created it.
     */
    @Volatile
    var componentManager: ActivityComponentManager? = null
    val componentLock: Any = Any()
    var injected = false

    init {
        addOnContextAvailableListener(
            ContextAvailableListener(
                17,
                this as OnboardActivity
            )
        )
    }

    // Lazily creates the component manager with double-checked locking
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

    final override fun generatedComponent(): Any {
        return componentManager().generatedComponent()
    }

    final override fun getDefaultViewModelProviderFactory(): ViewModelFactory {
        return createHiltFactory(
            this,
            super.getDefaultViewModelProviderFactory()
        )
    }

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The holder is created only when the application holds a generated component. Otherwise
        // extrasHolder stays null.
        if (getApplication() is GeneratedComponentHolder) {
            extrasHolder = componentManager().createContextHolder()
            // Extras are set only when the holder reports itself available.
            if (extrasHolder?.isAvailable() == true) {
                extrasHolder!!.extras = defaultViewModelCreationExtras
            }
        }
    }

    final override fun onDestroy() {
        super.onDestroy()
        // Clears the extras so the holder stops pointing at them after destroy.
        if (extrasHolder != null) {
            extrasHolder!!.extras = null
        }
    }
}
