/*
 * Stores whether the discount timer's reminder notification is wanted, and when it is not, removes
 * the notification shown under id 2001.
 */
package com.solrilin.fitbitandroid.ui.directstore

import android.content.Context
import androidx.core.app.NotificationManagerCompat
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.AppUtils2

/** The discount timer's reminder notification: whether it is wanted, and taking it down. */
class DirectStoreManager(private val context: Context) {

    /**
     * Runs on the IO dispatcher; enabling only stores the flag and posts nothing.
     */
    suspend fun updateTimerNotification(enabled: Boolean) = withContext(Dispatchers.IO) {
        AppUtils2.getPreferences(context).edit().putBoolean(KEY_TIMER_NOTIFICATION, enabled).apply()
        if (!enabled) {
            NotificationManagerCompat.from(context).cancel(TIMER_NOTIFICATION_ID)
        }
    }

    companion object {
        const val KEY_TIMER_NOTIFICATION = "dsTimerNotification"
        const val TIMER_NOTIFICATION_ID = 2001
    }
}
