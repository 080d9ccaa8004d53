/*
 * Handles the trial reminder broadcast: on arrival it clears the pending alarm that targets this
 * receiver, then posts the trial warning notification through the application instance.
 */
package co.solvaza.library.security

import android.annotation.SuppressLint
import android.app.AlarmManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import co.solvaza.library.R
import co.solvaza.library.objects.PopupEnum
import co.solvaza.library.views.BaseApplication

class NotificationTrialReceiver : BroadcastReceiver() {
    @SuppressLint("UnsafeProtectedBroadcastReceiver")
    override fun onReceive(context: Context?, intent: Intent?) {
        val am = context?.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // Same component and request code 101 as the alarm's intent, so the two cancel calls below
        // match it.
        val pendingIntent = PendingIntent.getBroadcast(
            context, 101, Intent(context, NotificationTrialReceiver::class.java),
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_CANCEL_CURRENT
        )
        am.cancel(pendingIntent)
        pendingIntent.cancel()
        // The notification uses the reminder title and trial warning text, tagged as a TRIAL
        // popup.
        BaseApplication.getInstance().showNotification(
            context, context.getString(R.string.string_reminder),
            context.getString(R.string.string_waring_trial), PopupEnum.TRIAL
        )
    }
}
