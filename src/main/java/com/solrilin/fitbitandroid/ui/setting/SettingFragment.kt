package com.solrilin.fitbitandroid.ui.setting

import android.os.Bundle
import com.solrilin.fitbitandroid.data.AppPreference
import com.solrilin.fitbitandroid.databinding.FragmentSettingBinding
import unnamed.AdsManager
import unnamed.BillingManager
import unnamed.FitbitHelper
import unnamed.LuckyDSHelper

/**
 * The Settings tab of MainActivity (MainTab.SETTING). Only what MainActivity's pager and the Hilt
 * base need so far: the fields Hilt_SettingFragment injects. The settings list and its actions
 * (unnamed/SettingActions.kt) come with the settings issue.
 */
class SettingFragment : Hilt_SettingFragment<FragmentSettingBinding>() {
    lateinit var billingClientManager: BillingManager

    lateinit var optimizedAdsManager: AdsManager

    lateinit var fitbitHelper: FitbitHelper

    lateinit var luckyDSHelper: LuckyDSHelper

    lateinit var appPreference: AppPreference

    override fun setupView(savedInstanceState: Bundle?) {
    }
}
