/*
 * Hilt base class for the share-step activity: it fixes the binding class to
 * ActivityShareStepBinding, gives Hilt's component to the activity and wraps the view-model
 * factory. A listener added in the constructor is in place before the activity's context is
 * attached. The saved-state holder is taken from the component manager in onCreate and cleared in
 * onDestroy.
 */
package com.solrilin.fitbitandroid.ui.history.step

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.solrilin.fitbitandroid.base.BaseActivity
import com.solrilin.fitbitandroid.databinding.ActivityShareStepBinding
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.hilt.internal.GeneratedComponentManager
import unnamed.ContextAvailableListener

/** Hilt's part of [ShareStepActivity]: its component sets the @Inject fields and makes its view models. */
@Suppress("UNCHECKED_CAST")
abstract class Hilt_ShareStepActivity<T : ViewBinding> :
    BaseActivity<T>(ActivityShareStepBinding::class.java as Class<T>), GeneratedComponentManager<Any> {
    private var savedStateHolder: SavedStateHandleHolder? = null
    /**
     * Built lazily, so the component is only made on first use.
     */
    private val componentManager by lazy { ActivityComponentManager(this) }

    init {
        addOnContextAvailableListener(ContextAvailableListener(this))
    }

    /**
     * Wraps the default factory so that view models requested through viewModels() come from Hilt.
     */
    final override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

    final override fun generatedComponent(): Any = componentManager.generatedComponent()

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Read after super.onCreate; an invalid holder is given the activity's default creation
        // extras.
        savedStateHolder = componentManager.savedStateHandleHolder.also {
            if (it.isInvalid()) it.setExtras(defaultViewModelCreationExtras)
        }
    }

    final override fun onDestroy() {
        super.onDestroy()
        savedStateHolder?.clear()
    }
}
