package com.solrilin.fitbitandroid.ui.waterreminder.reminder

import android.os.Bundle
import com.solrilin.fitbitandroid.base.BaseActivity
import com.solrilin.fitbitandroid.databinding.ActivityIntroNewFeatureBinding
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.hilt.internal.GeneratedComponentManager
import unnamed.ContextAvailableListener

/**
 * The binding class passed to BaseActivity is always ActivityIntroNewFeatureBinding, whatever T
 * is.
 */
public abstract class Hilt_NewFeatureIntroActivity<T : ViewBinding> :
    BaseActivity<T>(ActivityIntroNewFeatureBinding::class.java), GeneratedComponentManager<Any> {
  var savedStateHolder: SavedStateHandleHolder? = null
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

  override val defaultViewModelProviderFactory: ViewModelProvider.Factory get() {
    return DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)
  }

  public override fun generatedComponent(): Any {
    return getComponentManager().generatedComponent()
  }

  public override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // When the application is not a GeneratedComponentManager<Any>, savedStateHolder stays null and
    // onDestroy has nothing to clear.
    if (application is GeneratedComponentManager<*>) {
      val stateHolder: SavedStateHandleHolder = getComponentManager().getSavedStateHandleHolder()
      savedStateHolder = stateHolder
      // Extras are set only when the holder reports itself invalid.
      if (stateHolder.isInvalid()) {
        stateHolder.setExtras(defaultViewModelCreationExtras)
      }
    }
  }

  public override fun onDestroy() {
    super.onDestroy()
    // Clear the SavedStateHandle holder's extras when the context is destroyed.
    savedStateHolder?.clear()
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
