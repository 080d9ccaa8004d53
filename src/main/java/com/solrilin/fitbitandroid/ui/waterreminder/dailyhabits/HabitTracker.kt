package com.solrilin.fitbitandroid.ui.waterreminder.dailyhabits

import android.graphics.Color
import android.os.Bundle
import androidx.activity.SystemBarStyle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.lifecycle.ViewModelProvider
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.hilt.internal.GeneratedComponentManager
import unnamed.AdsManager
import unnamed.BillingManager
import unnamed.ContextAvailableListener
import androidx.appcompat.app.AppCompatActivity as HostFragment
import unnamed.ReminderSettings

class HabitTracker : HostFragment(), GeneratedComponentManager<Any> {
    var savedStateHolder: SavedStateHandleHolder? = null
    @Volatile
    var hiltInternalComponentManager: ActivityComponentManager? = null
    lateinit var adsManager: AdsManager
    lateinit var billingManager: BillingManager
    val hiltInternalComponentLock: Any = Any()
    var hiltInternalInjected: Boolean = false

    /**
     * Registered in the constructor so the listener is in place before the context becomes
     * available.
     */
    init {
        addOnContextAvailableListener(ContextAvailableListener(11, this))
    }

    /**
     * Created lazily on first access, through the factory returned by
     * getDefaultViewModelProviderFactory.
     */
    val viewModelLazy = viewModels<ReminderSettings>()

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory get() {
        return DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)
    }

    override fun generatedComponent(): Any {
        return getComponentManager().generatedComponent()
    }

    // Lazily creates the component manager with double-checked locking
    fun getComponentManager(): ActivityComponentManager {
        if (hiltInternalComponentManager == null) {
            synchronized(hiltInternalComponentLock) {
                if (hiltInternalComponentManager == null) {
                    hiltInternalComponentManager = ActivityComponentManager(this)
                }
            }
        }
        return hiltInternalComponentManager!!
    }

    /**
     * Runs super.onCreate first. savedStateHolder is set only when the application is a
     * GeneratedComponentHolder; otherwise it stays null and onDestroy clears nothing.
     */
    fun hiltOnCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (application is GeneratedComponentManager<*>) {
            val stateHolder: SavedStateHandleHolder = getComponentManager().getSavedStateHandleHolder()
            savedStateHolder = stateHolder
            // Extras are filled only when the holder reports itself invalid, so existing extras
            // are kept.
            if (stateHolder.isInvalid()) {
                stateHolder.setExtras(defaultViewModelCreationExtras)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // hiltOnCreate already calls super.onCreate, so onCreate must not call it a second time.
        hiltOnCreate(savedInstanceState)
        // Light bars with dark icons; the screen pads itself by the bars' insets.
        enableEdgeToEdge(SystemBarStyle.light(Color.TRANSPARENT, Color.TRANSPARENT), SystemBarStyle.light(Color.TRANSPARENT, Color.TRANSPARENT))
        // ScreenContentLambda2 case 2: the survey's routes in the app theme.
        setContent { HabitScreen(this) }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing after super.onDestroy stops the holder from keeping this activity's creation
        // extras.
        savedStateHolder?.clear()
    }
}
