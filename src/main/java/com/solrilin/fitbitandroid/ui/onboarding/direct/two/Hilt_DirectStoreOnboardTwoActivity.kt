/*
 * Base for the onboarding activity that supplies its per-activity Hilt component. The component
 * manager is created lazily on first use and backs both generatedComponent and the saved-state
 * handle holder. Construction registers a context-available listener, onCreate links the holder to
 * the application's component, and onDestroy clears it.
 */
package com.solrilin.fitbitandroid.ui.onboarding.direct.two

import android.os.Bundle

import com.solrilin.fitbitandroid.base.BaseActivity
import com.solrilin.fitbitandroid.databinding.ActivityDirectStoreOnboardTwoBinding

import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.hilt.internal.GeneratedComponentManager
import unnamed.ContextAvailableListener

/**
 * The binding class is cast to Class<T>, so T must really be ActivityDirectStoreOnboardTwoBinding;
 * the cast in init likewise requires this instance to be a DirectStoreOnboardTwoActivity, or
 * construction throws ClassCastException.
 */
@Suppress("UNCHECKED_CAST")
abstract class Hilt_DirectStoreOnboardTwoActivity<T : ViewBinding>: BaseActivity<T> (
    ActivityDirectStoreOnboardTwoBinding::class.java as Class<T>
), GeneratedComponentManager<Any> {
  var contextHolder: SavedStateHandleHolder? = null

  /**
   * Volatile so that the unlocked first check in componentManager sees a manager published by
   * another thread fully built.
   */
  @Volatile
  var cachedComponentManager: ActivityComponentManager? = null

  val componentLock = Any()

  var injected = false

  init {
        addOnContextAvailableListener(ContextAvailableListener(7, this as DirectStoreOnboardTwoActivity))
      }

  /**
   * Wraps the inherited factory so view models are created through Hilt's activity factory.
   */
  final override val defaultViewModelProviderFactory: ViewModelProvider.Factory get() =
      DefaultViewModelFactories.getActivityFactory(
      this,
      super.defaultViewModelProviderFactory
    )

  final override fun generatedComponent(): Any {
        return componentManager().generatedComponent()
      }

  final override fun onCreate(savedInstanceState: Bundle?) {
      super.onCreate(savedInstanceState)
      // Only when the application holds a component. Extras are assigned only if the holder
      // reports isInvalid().
      if (application is GeneratedComponentManager<*>) {
             val holder = componentManager().savedStateHandleHolder
             contextHolder = holder
             if (holder.isInvalid()) {
                 holder.setExtras(defaultViewModelCreationExtras)
             }
        }
    }

  final override fun onDestroy() {
      super.onDestroy()
      // Null when onCreate skipped the holder because the application holds no component; in that
      // case nothing is cleared.
      val holder = contextHolder
      if (holder != null) {
                    holder.clear()
            }
    }

  // Lazily creates the component manager using double-checked locking.
  fun componentManager(): ActivityComponentManager {
        if (cachedComponentManager == null) {
            synchronized(componentLock) {
                if (cachedComponentManager == null) {
                    cachedComponentManager = ActivityComponentManager(this)
                }
            }
        }
        return cachedComponentManager!!
      }
}
