package com.solrilin.fitbitandroid.ui.waterreminder.reminder

import android.os.Bundle
import androidx.activity.viewModels
import com.solrilin.fitbitandroid.management.EventWaterReminderView
import unnamed.AdsManager
import unnamed.AlarmSettingsViewModel
import unnamed.BillingManager
import unnamed.ComposableLambda
import unnamed.ComposeActivityContent
import unnamed.ErrorReporter
import unnamed.HealthConnectBridge
import unnamed.ScreenContentLambda2

class ReminderActivity : Hilt_ReminderActivity() {
    lateinit var adsManager: AdsManager
    lateinit var billingManager: BillingManager
    /**
     * Created lazily on first access, not during onCreate.
     */
    private val viewModel by viewModels<AlarmSettingsViewModel>()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Posted on every onCreate, including recreation after a configuration change, so one
        // visit can log more than one view event.
        ErrorReporter.postEvent(EventWaterReminderView())
        HealthConnectBridge.applySystemBarStyles(
            this,
            window.decorView,
            lightStatusBars = true,
            lightNavigationBars = true,
            286
        )
        val content = ScreenContentLambda2(this, 3)
        ComposeActivityContent.setComposeContent(this, ComposableLambda(603931512, content, true))
    }
}
