/*
 * Runs MainActivity and HistoryActivity under Robolectric with the default zone set to UTC, a
 * loopback HealthApiServer as the Health API, and a stored token that expires 3300 seconds after
 * setup. The tests use the bottom navigation, the dashboard list, back presses into the exit
 * dialog, an EventChannel lesson event, HistoryActivity's page extra and the Sync tab's buttons.
 * They find fragments by tag and check started activities by class name. awaitMain advances the
 * main looper in 20 ms steps and reports a state string on timeout.
 */
package com.solrilin.fitbitandroid.ui.main

import android.content.Intent
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import com.solrilin.fitbitandroid.R
import com.solrilin.fitbitandroid.data.AppPreference
import com.solrilin.fitbitandroid.data.remote.entities.FitbitAuthResponse
import com.solrilin.fitbitandroid.databinding.FragmentExitConfirmDialogBinding
import com.solrilin.fitbitandroid.databinding.FragmentSyncBinding
import com.solrilin.fitbitandroid.ui.MainActivity
import com.solrilin.fitbitandroid.ui.MainTab
import com.solrilin.fitbitandroid.ui.dashboard.DashBoardFragment
import com.solrilin.fitbitandroid.ui.dialog.ExitConfirmDialogFragment
import com.solrilin.fitbitandroid.ui.history.HistoryActivity
import com.solrilin.fitbitandroid.ui.login.LoginActivity
import com.solrilin.fitbitandroid.ui.sync.DataTransferActivity
import com.solrilin.fitbitandroid.ui.sync.SyncFragment
import com.solrilin.fitbitandroid.data.remote.entities.VideoLessonItem
import com.solrilin.fitbitandroid.ui.workout.views.VideoLessonDetailActivity
import androidx.lifecycle.ViewModelProvider
import com.drakeet.multitype.MultiTypeAdapter
import healthstub.HealthApiServer
import java.time.Duration
import java.time.LocalDate
import java.time.ZoneOffset
import java.util.TimeZone
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.StatsItem
import unnamed.HealthApiConfig
import unnamed.HistoryPage
import unnamed.EventChannel
import unnamed.VideoLessonClick

/**
 * J2: MainActivity opens on the dashboard among its tabs, the dashboard shows today's steps from
 * the replacement Health API server, and back asks through the exit dialog, whose confirm closes
 * the app. HistoryActivity opens on the tab that its `page` extra names. The Sync tab's button opens
 * the transfer, and signed out its panel's button the sign-in.
 */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private val server = HealthApiServer()
    /**
     * Read before setUp switches to UTC, so tearDown can put it back.
     */
    private val zone = TimeZone.getDefault()

    @Before
    fun setUp() {
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"))
        server.start()
        System.setProperty(HealthApiConfig.BASE_URL_PROPERTY, server.baseUrl)
        AppPreference(RuntimeEnvironment.getApplication()).apply {
            // Signed in after the move to the Google Health API (the first check otherwise clears the token), expiring in an hour.
            isGoogleHealthMigrated = true
            // Epoch seconds now plus 3300, the same form LoginActivityTest finds after a sign-in.
            fitbitToken = FitbitAuthResponse(accessToken = "token", expiresIn = System.currentTimeMillis() / 1000 + 3300)
        }
    }

    @After
    fun tearDown() {
        System.clearProperty(HealthApiConfig.BASE_URL_PROPERTY)
        server.stop()
        TimeZone.setDefault(zone)
    }

    /**
     * state is evaluated only for the timeout message. idleFor moves the clock 20 ms each step, so
     * posts delayed by time also run, not just those due now.
     */
    private fun awaitMain(state: () -> Any? = { null }, done: () -> Boolean) {
        val until = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < until) { "timed out: ${state()}" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(10)
        }
    }

    @Test
    fun startsOnTheDashboardWithTodaysStepsAndExitConfirmFinishes() {
        // One minute past UTC midnight, so the half-hour interval falls inside today.
        val start = LocalDate.now(ZoneOffset.UTC).atStartOfDay().toInstant(ZoneOffset.UTC).plusSeconds(60)
        server.addDataPoint("steps", """{"steps": {"interval": {"startTime": "$start", "endTime": "${start.plusSeconds(1800)}"}, "count": "4321"}}""")
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // The first four navigation items must match MainTab's entries in order, which also means
        // MainTab has exactly four.
        assertEquals(MainTab.entries.map { it.itemId }, (0 until 4).map { activity.viewbinding.bottomNavigation.menu.getItem(it).itemId })

        // "f0" is the tag the pager's adapter gives its first page; the dashboard must be that
        // page and already resumed.
        val home = activity.supportFragmentManager.findFragmentByTag("f0") as DashBoardFragment
        assertTrue(home.isResumed)
        val list: RecyclerView = home.dashBoardFragmentBinding.recyclerView
        val model = home.dashBoardFragmentBinding.viewModel
        // On timeout the message shows the dashboard state and the list items, to tell a slow load
        // from a wrong one.
        awaitMain({ "${model?.dashBoardState?.value} ${(list.adapter as MultiTypeAdapter).items}" }) {
            ((list.adapter as MultiTypeAdapter).items.firstOrNull() as? StatsItem)?.steps == 4321
        }

        // Back on the dashboard shows ExitAppDialog instead of finishing.
        activity.onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = activity.supportFragmentManager.findFragmentByTag("ExitAppDialog") as ExitConfirmDialogFragment
        assertFalse(activity.isFinishing)
        (dialog.viewBinding as FragmentExitConfirmDialogBinding).titleText.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun backOnTheWorkoutTabAsksToExit() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The tab is changed through selectedItemId, and 100 ms of idling lets the page switch
        // settle before back is pressed.
        activity.viewbinding.bottomNavigation.selectedItemId = R.id.navigation_workout
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        activity.onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.supportFragmentManager.findFragmentByTag("ExitAppDialog") is ExitConfirmDialogFragment)
    }

    @Test
    fun aLessonPickedInTheWorkoutTabOpensTheLessonScreenWithItsVideo() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val lesson = VideoLessonItem("PT11M4S", "2pLT-olgUJs", "Get Abs in 2 WEEKS", "https://i.ytimg.com/vi/2pLT-olgUJs/sddefault.jpg")
        // The event goes through the activity-scoped EventChannel. MainActivity starts the lesson
        // screen right away, since the started intent is read with no idling.
        ViewModelProvider(activity)[EventChannel::class.java].send(VideoLessonClick(lesson))
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(VideoLessonDetailActivity::class.java.name, started.component?.className)
        // The lesson travels whole as the EXTRA_VIDEO parcelable, and its id must come through
        // unchanged.
        assertEquals("2pLT-olgUJs", started.getParcelableExtra("EXTRA_VIDEO", VideoLessonItem::class.java)!!.id)
    }

    @Test
    fun historyPageExtraPicksTheTab() {
        val intent = Intent(RuntimeEnvironment.getApplication(), HistoryActivity::class.java).putExtra("page", HistoryPage.SLEEP)
        val activity = Robolectric.buildActivity(HistoryActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // Pager order: step, water, sleep, weight, heart rate.
        assertEquals(2, activity.binding.viewPager.currentItem)
        // The pager and the tab strip must both be on index 2.
        assertEquals(2, activity.binding.tabLayout.selectedTabPosition)
    }

    /** The class of the screen that [click] on the Sync tab starts. */
    private fun syncTabStarts(click: (FragmentSyncBinding) -> Unit): String? {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.viewbinding.bottomNavigation.selectedItemId = R.id.navigation_sync
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        // Drains any activities started while the tab opened, so the one returned comes from the
        // click alone.
        while (shadowOf(activity).nextStartedActivity != null) Unit
        // "f2" is the pager's third page, which must be the SyncFragment.
        click((activity.supportFragmentManager.findFragmentByTag("f2") as SyncFragment).binding!!)
        shadowOf(Looper.getMainLooper()).idle()
        return shadowOf(activity).nextStartedActivity?.component?.className
    }

    @Test
    fun theSyncTabOpensTheTransfer() {
        assertEquals(DataTransferActivity::class.java.name, syncTabStarts { it.txtSyncTitle.performClick() })
    }

    @Test
    fun signedOutTheSyncTabOpensTheSignIn() {
        // Past the first open, whose tooltip holds the tabs until it is dismissed.
        AppPreference(RuntimeEnvironment.getApplication()).apply { fitbitToken = null; setFirstOpenHome(false) }
        // With the token cleared, the panel's login-later button must lead to LoginActivity.
        assertEquals(LoginActivity::class.java.name, syncTabStarts { it.viewLoginLater.loginLaterButton.performClick() })
    }
}
