/*
 * Runs under Robolectric and checks two notification paths: a push intent handed to the messaging
 * service, and the trial alarm handed to its receiver. `deliver` builds the broadcast intent a
 * push arrives in and passes it straight to `handleIntent`, so no live messaging backend takes
 * part. The assertions read posted notifications through the shadow NotificationManager. The trial
 * test chains three steps in order: schedule the alarm, fire the captured PendingIntent into the
 * trial receiver, then fire the notification's tap intent into the second receiver.
 */
package co.solvaza.library.service

import android.app.AlarmManager
import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import co.solvaza.library.security.NotificationReceiver
import co.solvaza.library.security.NotificationTrialReceiver
import co.solvaza.library.security.TrialNotificationScheduler
import com.solrilin.fitbitandroid.ui.splash.SplashActivity
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * J19: a push reaches the messaging service as Firebase hands it over (the RECEIVE intent);
 * J18: the trial alarm reaches its receiver, whose notification's tap opens the subscriptions page.
 */
@RunWith(RobolectricTestRunner::class)
class PushAndTrialNotificationTest {

    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * A getter rather than a stored value, so each read takes the shadow of the current
     * NotificationManager.
     */
    private val notifications get() = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)

    private fun deliver(vararg data: Pair<String, String>) {
        // The message id is derived from the pairs array's hash, and every pair is copied into the
        // extras as a plain string.
        val intent = Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("google.message_id", "m-${data.hashCode()}")
        data.forEach { (key, value) -> intent.putExtra(key, value) }
        // setupService creates the service before handleIntent runs, so the intent goes through
        // the same entry point a live push uses.
        Robolectric.setupService(MyFirebaseMessagingService::class.java).handleIntent(intent)
    }

    @Test
    fun aDataMessagePostsANotificationThatOpensSplashWithItsData() {
        deliver("title" to "Time to move", "body" to "You are 2,000 steps from your goal", "screen" to "steps")

        // The push's notification is expected at id 0; if nothing was posted under that id, the !!
        // fails the test.
        val notification = notifications.getNotification(0)!!
        assertEquals("Time to move", notification.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("You are 2,000 steps from your goal", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        // savedIntent is the Intent wrapped in the notification's PendingIntent; its DATA extra
        // carries the push pairs as JSON, so "screen" reads back as "steps".
        val tap = shadowOf(notification.contentIntent).savedIntent
        assertEquals(SplashActivity::class.java.name, tap.component!!.className)
        assertEquals("steps", JSONObject(tap.getStringExtra("DATA")!!).getString("screen"))
    }

    @Test
    fun anAppsFlyerUninstallPingPostsNothing() {
        // This key alone must lead the service to post nothing at all.
        deliver("af-uinstall-tracking" to "true")

        assertTrue(notifications.allNotifications.isEmpty())
    }

    @Test
    fun theTrialAlarmPostsTheTrialNotificationWhoseTapOpensTheSubscriptions() {
        TrialNotificationScheduler.schedule(app, System.currentTimeMillis() + 60_000)
        val alarms = shadowOf(app.getSystemService(Context.ALARM_SERVICE) as AlarmManager)
        // The next alarm's operation is the PendingIntent the alarm manager would fire; its saved
        // intent is delivered by hand, in place of waiting one minute for the trigger time.
        val fired = shadowOf(alarms.peekNextScheduledAlarm()!!.operation).savedIntent

        NotificationTrialReceiver().onReceive(app, fired)

        // After the receiver runs, no alarm may remain scheduled.
        assertNull(alarms.peekNextScheduledAlarm())
        // The trial notification is read at id 2, not at the push's id 0.
        val notification = notifications.getNotification(2)!!
        assertEquals("Reminder", notification.extras.getString(Notification.EXTRA_TITLE))
        val tap = shadowOf(notification.contentIntent).savedIntent
        assertEquals(NotificationReceiver::class.java.name, tap.component!!.className)
        // Handing the tap intent to NotificationReceiver stands in for the user's tap; it must
        // then open the store's subscriptions page and remove the notification at id 2.
        NotificationReceiver().onReceive(app, tap)
        assertEquals("https://play.google.com/store/account/subscriptions", shadowOf(app).nextStartedActivity.dataString)
        assertNull(notifications.getNotification(2))
    }
}
