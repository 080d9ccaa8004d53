/*
 * Supplies Hilt's base for DataTransferActivity: it binds BaseActivity to
 * ActivityDataTransferBinding, injects the activity once a context is available, and wraps the
 * default view-model factory with Hilt's. One lazily created component manager backs injection,
 * the factory and the saved-state holder, which is attached in onCreate and cleared in onDestroy.
 */
package com.solrilin.fitbitandroid.ui.sync

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.solrilin.fitbitandroid.base.BaseActivity
import com.solrilin.fitbitandroid.databinding.ActivityDataTransferBinding
import androidx.viewbinding.ViewBinding
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.hilt.internal.GeneratedComponentManager

@Suppress("UNCHECKED_CAST")
abstract class Hilt_DataTransferActivity<T : ViewBinding> :
    BaseActivity<T>(ActivityDataTransferBinding::class.java as Class<T>), GeneratedComponentManager<Any> {

  private var savedStateHolder: SavedStateHandleHolder? = null

  @Volatile
  private var componentManager_: ActivityComponentManager? = null

  private val componentManagerLock: Any = Any()

  private var injected: Boolean = false

  init {
    addOnContextAvailableListener {
      // The flag keeps a repeated listener call from injecting twice.
      if (!injected) {
        injected = true
        (generatedComponent() as DataTransferActivity_GeneratedInjector)
            .injectDataTransferActivity(this as DataTransferActivity)
      }
    }
  }

  final override val defaultViewModelProviderFactory: ViewModelProvider.Factory
    get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

  final override fun generatedComponent(): Any = componentManager().generatedComponent()

  final override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    if (application is GeneratedComponentManager<*>) {
      val holder = componentManager().savedStateHandleHolder
      savedStateHolder = holder
      // Extras are set only while the holder is invalid, so a valid holder is left unchanged.
      if (holder.isInvalid()) {
        holder.setExtras(defaultViewModelCreationExtras)
      }
    }
  }

  final override fun onDestroy() {
    super.onDestroy()
    val holder = savedStateHolder
    if (holder != null) {
      holder.clear()
    }
  }

  /**
   * Uses double-checked locking on a volatile field: the unlocked check skips the lock once the
   * manager is set, and the locked check stops two threads from building two managers.
   */
  fun componentManager(): ActivityComponentManager {
    if (componentManager_ == null) {
      synchronized (componentManagerLock) {
        if (componentManager_ == null) {
          componentManager_ = ActivityComponentManager(this)
        }
      }
    }

    return componentManager_!!
  }
}
