package com.solrilin.fitbitandroid.ui.setting

import android.app.Application
import unnamed.BaseAndroidViewModel
import unnamed.BillingClientManager

/**
 * billingClientManager is a constructor parameter only, so it is not kept after construction.
 */
class SettingViewModel(
    application: Application,
    billingClientManager: BillingClientManager
) : BaseAndroidViewModel(application)
