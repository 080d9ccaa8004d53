package com.solrilin.fitbitandroid.ui.onboarding.direct.two

import android.os.Bundle

import com.solrilin.fitbitandroid.base.BaseActivity
import com.solrilin.fitbitandroid.databinding.ActivityDirectStoreOnboardTwoBinding

import unnamed.ActivityComponentManager
import unnamed.BaseBinding
import unnamed.ContextAvailableListener
import unnamed.ContextHolder
import unnamed.GeneratedComponentHolder
import unnamed.ViewModelFactories
import unnamed.ViewModelFactory

/**
 * The cast holds only when T is ActivityDirectStoreOnboardTwoBinding.
 */
@Suppress("UNCHECKED_CAST")
abstract class Hilt_DirectStoreOnboardTwoActivity<T : BaseBinding>: BaseActivity<T> (
    ActivityDirectStoreOnboardTwoBinding::class.java as Class<T>
), GeneratedComponentHolder {
  var contextHolder: ContextHolder? = null

  /**
   * Volatile so a thread that skips the lock still sees a fully constructed manager.
   */
  @Volatile
  var cachedComponentManager: ActivityComponentManager? = null

  val componentLock = Any()

  var injected = false

  init {
        // This cast throws ClassCastException at construction for any subclass other than
        // DirectStoreOnboardTwoActivity.
        addOnContextAvailableListener(ContextAvailableListener(7, this as DirectStoreOnboardTwoActivity))
      }

  final override fun getDefaultViewModelProviderFactory(): ViewModelFactory =
      ViewModelFactories.getActivityFactory(
      this,
      super.getDefaultViewModelProviderFactory()
    )

  final override fun generatedComponent(): Any {
        return componentManager().generatedComponent()
      }

  final override fun onCreate(savedInstanceState: Bundle?) {
      super.onCreate(savedInstanceState)
      // Only when the application holds a component. Extras are assigned only if the holder
      // reports hasExtras().
      if (application is GeneratedComponentHolder) {
             val holder = componentManager().contextHolder()
             contextHolder = holder
             if (holder.hasExtras()) {
                 holder.extras = defaultViewModelCreationExtras
             }
        }
    }

  final override fun onDestroy() {
      super.onDestroy()
      // Copied to a local so the null check and the clear use the same reference. Clearing stops
      // the holder keeping this activity's extras after destroy.
      val holder = contextHolder
      if (holder != null) {
                    holder.extras = null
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
