package com.solrilin.fitbitandroid.ui.waterreminder.reminder

import android.os.Bundle
import com.solrilin.fitbitandroid.base.BaseActivity
import com.solrilin.fitbitandroid.databinding.ActivityIntroNewFeatureBinding
import unnamed.ActivityComponentManager
import unnamed.ComposeUtils
import unnamed.ContextAvailableListener
import unnamed.ContextHolder
import unnamed.GeneratedComponentHolder
import unnamed.ViewBinding
import unnamed.ViewModelFactory3

/**
 * The binding class passed to BaseActivity is always ActivityIntroNewFeatureBinding, whatever T
 * is.
 */
public abstract class Hilt_NewFeatureIntroActivity<T : ViewBinding> :
    BaseActivity<T>(ActivityIntroNewFeatureBinding::class.java), GeneratedComponentHolder {
  var savedStateHolder: ContextHolder? = null
  @Volatile
  var hiltInternalComponentManager: ActivityComponentManager? = null
  val hiltInternalComponentLock: Any = Any()
  var hiltInternalInjected: Boolean = false

  init {
    // The cast means any subclass other than NewFeatureIntroActivity throws ClassCastException
    // during construction.
    addOnContextAvailableListener(ContextAvailableListener(16, (this as NewFeatureIntroActivity))
    )
  }

  override fun getDefaultViewModelProviderFactory(): ViewModelFactory3 {
    return ComposeUtils.getActivityFactory(this, super.getDefaultViewModelProviderFactory())
  }

  public override fun generatedComponent(): Any {
    return getComponentManager().generatedComponent()
  }

  public override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // When the application is not a GeneratedComponentHolder, savedStateHolder stays null and
    // onDestroy has nothing to clear.
    if (application is GeneratedComponentHolder) {
      val stateHolder: ContextHolder = getComponentManager().getSavedStateHandleHolder()
      savedStateHolder = stateHolder
      // Extras are set only when the holder reports itself invalid.
      if (stateHolder.isInvalid()) {
        stateHolder.extras = getDefaultViewModelCreationExtras()
      }
    }
  }

  public override fun onDestroy() {
    super.onDestroy()
    // Clear the SavedStateHandle holder's extras when the context is destroyed.
    savedStateHolder?.extras = null
  }

  // Lazily creates the component manager with double-checked locking
  public fun getComponentManager(): ActivityComponentManager {
    if (hiltInternalComponentManager == null) {
      synchronized(hiltInternalComponentLock) {
        if (hiltInternalComponentManager == null) {
          hiltInternalComponentManager = ActivityComponentManager(this)
        }
      }
    }
    return hiltInternalComponentManager!!
  }

}
