package com.solrilin.fitbitandroid.ui.choose_language

import android.os.Bundle
import com.solrilin.fitbitandroid.base.BaseActivity
import com.solrilin.fitbitandroid.databinding.ActivityChangeLanguageBinding
import unnamed.ActivityComponentManager
import unnamed.ContextHolder
import unnamed.GeneratedComponentHolder
import unnamed.LayoutBinding
import unnamed.ViewModelFactories
import unnamed.ViewModelFactory

abstract class Hilt_ChangeLanguageActivity<T : LayoutBinding> :
    BaseActivity<T>(ActivityChangeLanguageBinding::class.java), GeneratedComponentHolder {
    private var savedStateHandleHolder: ContextHolder? = null

    private val componentManager by lazy {
        ActivityComponentManager(this)
    }
    private var injected = false
    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (application is GeneratedComponentHolder) {
            savedStateHandleHolder = componentManager().savedStateHolder()
            // Extras are set only while the holder is invalid. They are cleared in onDestroy so
            // the holder does not keep them past the activity.
            if (savedStateHandleHolder!!.isInvalid()) {
                savedStateHandleHolder!!.extras = defaultViewModelCreationExtras
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder!!.extras = null
        }
    }

    fun componentManager(): ActivityComponentManager {
        return componentManager
    }

    final override fun generatedComponent(): Any {
        return componentManager().generatedComponent()
    }

    final override fun getDefaultViewModelProviderFactory(): ViewModelFactory {
        return ViewModelFactories.forActivity(
            this,
            super.getDefaultViewModelProviderFactory()
        )
    }

    private fun inject() {
        // The flag limits injection to one run, even if the listener fires again.
        if (!injected) {
            injected = true
            (generatedComponent() as ChangeLanguageActivity_GeneratedInjector).injectChangeLanguageActivity(
                this as ChangeLanguageActivity
            )
        }
    }

    /**
     * The listener fires when the context becomes available, during super.onCreate, so fields are
     * injected before the rest of onCreate runs.
     */
    init {
        addOnContextAvailableListener {
            inject()
        }
    }
}
