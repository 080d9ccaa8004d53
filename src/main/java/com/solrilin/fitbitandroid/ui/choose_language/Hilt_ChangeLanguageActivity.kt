/*
 * Supplies Hilt wiring for ChangeLanguageActivity on top of BaseActivity, which receives the
 * binding class. The init block registers a context-available listener that injects the activity
 * once. onCreate then attaches a SavedStateHandleHolder from the lazily built component manager,
 * but only when the application is itself a generated component manager, and onDestroy clears that
 * holder.
 */
package com.solrilin.fitbitandroid.ui.choose_language

import android.os.Bundle
import com.solrilin.fitbitandroid.base.BaseActivity
import com.solrilin.fitbitandroid.databinding.ActivityChangeLanguageBinding
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.hilt.internal.GeneratedComponentManager

abstract class Hilt_ChangeLanguageActivity<T : ViewBinding> :
    BaseActivity<T>(ActivityChangeLanguageBinding::class.java), GeneratedComponentManager<Any> {
    private var savedStateHandleHolder: SavedStateHandleHolder? = null

    private val componentManager by lazy {
        ActivityComponentManager(this)
    }
    private var injected = false
    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (application is GeneratedComponentManager<*>) {
            savedStateHandleHolder = componentManager().savedStateHandleHolder
            // Extras are set only while the holder is invalid, giving view-model SavedStateHandles
            // this activity's creation extras.
            if (savedStateHandleHolder!!.isInvalid()) {
                savedStateHandleHolder!!.setExtras(defaultViewModelCreationExtras)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder!!.clear()
        }
    }

    fun componentManager(): ActivityComponentManager {
        return componentManager
    }

    final override fun generatedComponent(): Any {
        return componentManager().generatedComponent()
    }

    /**
     * Wraps the default factory so Hilt view models are created through the activity's component.
     */
    final override val defaultViewModelProviderFactory: ViewModelProvider.Factory get() {
        return DefaultViewModelFactories.getActivityFactory(
            this,
            super.defaultViewModelProviderFactory
        )
    }

    private fun inject() {
        // The flag makes repeated context-available callbacks inject only once.
        if (!injected) {
            injected = true
            (generatedComponent() as ChangeLanguageActivity_GeneratedInjector).injectChangeLanguageActivity(
                this as ChangeLanguageActivity
            )
        }
    }

    init {
        addOnContextAvailableListener {
            inject()
        }
    }
}
