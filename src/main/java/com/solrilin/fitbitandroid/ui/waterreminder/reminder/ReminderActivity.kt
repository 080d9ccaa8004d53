package com.solrilin.fitbitandroid.ui.waterreminder.reminder

import android.graphics.Color
import android.os.Bundle
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import com.solrilin.fitbitandroid.management.EventWaterReminderView
import unnamed.AdsManager
import unnamed.AlarmSettingsViewModel
import unnamed.BillingManager
import unnamed.ErrorReporter
import kotlinx.coroutines.flow.MutableStateFlow

class ReminderActivity : Hilt_ReminderActivity() {
    lateinit var adsManager: AdsManager
    lateinit var billingManager: BillingManager
    /**
     * Created lazily on first access, not during onCreate.
     */
    val viewModelLazy = viewModels<AlarmSettingsViewModel>()

    /** Until the purchase state is read, the reminder screen sees false. */
    val isPremium = MutableStateFlow(false)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Posted on every onCreate, including recreation after a configuration change, so one
        // visit can log more than one view event.
        ErrorReporter.postEvent(EventWaterReminderView())
        // Light bars with dark icons; the screen pads itself by the bars' insets.
        enableEdgeToEdge(SystemBarStyle.light(Color.TRANSPARENT, Color.TRANSPARENT), SystemBarStyle.light(Color.TRANSPARENT, Color.TRANSPARENT))
        // ScreenContentLambda2 case 3: the screen collects the premium state.
        setContent {
            val premium by isPremium.collectAsState()
            ReminderScreen(this, premium)
        }
    }

    override fun onResume() {
        super.onResume()
        // Read again on return, so a purchase made in the store unlocks custom times.
        isPremium.value = billingManager.preferences.isAppPurchased()
    }
}
