/*
 * Runs the main screen: a pager of tabs with bottom navigation, observers for user state, premium
 * state and the lucky countdown, and an optional direct store at launch. setupView wires all of
 * this once. onStart logs retention on an IO coroutine, and onResume recomputes the lucky box from
 * premium status and the stored lucky times. A countdown job kept on the lucky view model is
 * cancelled before any new one starts, so repeated resumes never stack timers.
 */
package com.solrilin.fitbitandroid.ui

import com.solrilin.fitbitandroid.ui.history.HistoryActivity
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import com.google.gson.Gson
import androidx.activity.viewModels
import androidx.lifecycle.viewModelScope
import com.solrilin.fitbitandroid.databinding.ActivityMainBinding
import com.solrilin.fitbitandroid.management.EventAppModeView
import com.solrilin.fitbitandroid.ui.directstore.DirectStoreAtLaunchManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import javax.inject.Inject
import unnamed.AdsSkuPayload
import unnamed.AnalyticsTracker2
import unnamed.AppUtils2
import unnamed.BackPressHandler
import unnamed.BottomNavListener
import unnamed.DialogUtils
import unnamed.DismissRunnable
import unnamed.EventChannel
import unnamed.applySystemBarStyles
import unnamed.HistoryPage
import unnamed.LuckyDialogAction
import unnamed.LuckyUserViewModel
import unnamed.MainActivityHandler
import unnamed.MainDependency
import unnamed.ObserverAdapter
import unnamed.PageChangeHandler
import unnamed.ProfileRepository
import unnamed.RemoteConfigDefaults
import unnamed.TabPagerAdapter
import unnamed.ViewHelpers

class MainActivity : Hilt_MainActivity<ActivityMainBinding>() {
    private val sessionViewModel by viewModels<EventChannel>()
    @Inject
    lateinit var directStoreAtLaunchManager: DirectStoreAtLaunchManager
    lateinit var mainDependency: MainDependency
    private val luckyTimerViewModel by viewModels<LuckyUserViewModel>()
    private var tabsInitialized = true

    private val syncViewModel by viewModels<ProfileRepository>()

    override fun setupView(savedInstanceState: Bundle?) {
        onBackPressedDispatcher.addCallback(this, BackPressHandler(this, 8))
        applySystemBarStyles(this, viewbinding.rootLayout, true, true)

        ViewHelpers.setWindowInsets(
            viewbinding.bottomNavigation,
            BottomNavListener(this@MainActivity)
        )

        // Clearing the flag here means isFirstSession reports true only until the first time this
        // screen is set up.
        if (appPreference.isFirstSession()) {
            appPreference.setFirstSession(false)
        }

        val isDsAtLaunchShouldShow =
            try {
                // Parses the remote config default as a JSON boolean; a non-string value,
                // malformed JSON or a null result hitting !! all throw and fall back to false.
                Gson()
                    .fromJson(
                        RemoteConfigDefaults.dsAtLaunch.second as String,
                        Boolean::class.javaObjectType
                    )!!
            } catch (e: Exception) {
                false
            }
        if (isDsAtLaunchShouldShow) {
            // The store opens only when both the remote flag and the launch manager allow it.
            if (directStoreAtLaunchManager.showAtLaunch()) {
                showDirectStore(supportFragmentManager, AdsSkuPayload.AT_LAUNCH)
            }
        }

        val adapter = TabPagerAdapter(this, 1)
        viewbinding.viewPager.adapter = adapter

        viewbinding.bottomNavigation.setOnItemSelectedListener(BottomNavListener(this))

        viewbinding.viewPager.registerOnPageChangeCallback(PageChangeHandler(this, 2))

        sessionViewModel.userState.observe(this, ObserverAdapter(8, MainActivityHandler(this, 0)))

        billingClientManager.premiumState.observe(
            this,
            ObserverAdapter(8, MainActivityHandler(this, 1))
        )

        // Only UI_MODE_NIGHT_YES counts as dark; an undefined night mode is reported as light.
        val isDarkMode =
            (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) ==
                Configuration.UI_MODE_NIGHT_YES
        AnalyticsTracker2.sendEvent(
            EventAppModeView(isDarkMode)
        )

        luckyTimerViewModel.countdownLiveData.observe(
            this,
            ObserverAdapter(8, MainActivityHandler(this, 2))
        ) // Lucky timer

        viewbinding.imgDSLucky.setOnClickListener {
            luckyDSHelper.launchWithLuckyAd(this, supportFragmentManager, LuckyDialogAction(this, 13))
        }
        // Show the lucky dialog when the launching intent asks for it
        if (intent.getBooleanExtra("EXTRA_SHOW_DS_LUCKY", false)) {
            // Same action as tapping imgDSLucky, so a launching intent can open the dialog without
            // a tap.
            luckyDSHelper.launchWithLuckyAd(this, supportFragmentManager, LuckyDialogAction(this, 13))
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Any numeric last path segment, for example a data URI ending in 3, opens the water
        // history page; the number itself is not used, and missing or non-numeric data does
        // nothing.
        val idTab = intent.data?.lastPathSegment?.toIntOrNull()
        idTab?.let {
            openHistoryPage(HistoryPage.WATER)
        }
    }

    override fun onResume() {
        // Runs on every resume, before super, so premium status is read again each time the screen
        // comes back.
        updateLuckyBoxState(billingClientManager.isPremium)
        super.onResume()
    }

    override fun onStart() {
        super.onStart()
        val viewModel = syncViewModel
        // Launched in the view model's scope rather than the activity's, so the work is not
        // cancelled when the activity stops; it runs again on every start.
        viewModel.viewModelScope.launch(
            Dispatchers.IO,
            block = { viewModel.logRetention() }
        )
    }

    fun setTabsLocked(isLocked: Boolean) {
        // Locking blocks both swiping and every navigation item; unlocking re-enables all items.
        viewbinding.viewPager.isUserInputEnabled = !isLocked
        val menu = viewbinding.bottomNavigation.menu
        menu.let {
            for (i in 0 until it.size()) {
                val menuItem = it.getItem(i)
                menuItem.isEnabled = !isLocked
            }
        }
    }

    /** The dashboard's back arrow: the pager returns to its first tab. */
    fun redirectToHome() {
        viewbinding.viewPager.currentItem = INITIAL_PAGE_INDEX
    }

    fun openHistoryPage(page: HistoryPage) {
        val intent = Intent(this, HistoryActivity::class.java)
        intent.putExtra("page", page)
        startActivity(intent)
    }

    fun updateLuckyBoxState(isSubscriptionActive: Boolean) {
        // The box shows only for non-subscribers whose lucky time is still valid.
        val shouldShowLuckyBox = !isSubscriptionActive && appPreference.isValidDsLuckyTime()
        viewbinding.layoutLuckyBox.visibility =
            if (shouldShowLuckyBox) View.VISIBLE else View.GONE

        if (!shouldShowLuckyBox) {
            // Dismiss the lucky dialog, deferring to the UI thread once the state is saved
            val helper = luckyDSHelper
            val fragmentManager = supportFragmentManager
            try {
                // A finishing or destroyed activity is skipped, and any exception from the
                // dismissal is only logged.
                if (!isFinishing && !isDestroyed) {
                    if (fragmentManager.isStateSaved) {
                        runOnUiThread(DismissRunnable(11, this, helper))
                    } else {
                        helper.luckyDialog?.let { DialogUtils.dismissSafely(it) }
                    }
                }
            } catch (e: Exception) {
                AppUtils2.logException(e)
            }
            // Returning here leaves any running countdown job untouched.
            return
        }

        // With a start time of 0L, no countdown is started, cancelled or cleared.
        if (appPreference.getDsLuckyStartTime() != 0L) {
            // START COUNTDOWN
            val countDownTimeCurrent = appPreference.getRemainingDsLuckyTimer()
            val viewModel = luckyTimerViewModel
            // Cancelling first keeps a single countdown alive: with 30000 remaining, a fresh job
            // counts down from 30000, while 0 or less clears countdownData instead.
            viewModel.countdownJob?.cancel(null)
            if (countDownTimeCurrent > 0) {
                viewModel.countdownJob = viewModel.viewModelScope.launch(
                    block = { viewModel.countdown(countDownTimeCurrent) }
                )
            } else {
                viewModel.countdownData.value = null
            }
        }
    }

    companion object {
        const val INITIAL_PAGE_INDEX = 0
    }
}
