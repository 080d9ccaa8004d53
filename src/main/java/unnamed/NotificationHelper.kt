/*
 * Registers a notification channel as soon as the helper is built and keeps the
 * NotificationManagerCompat used to post to it; the defaults give fcm_default_channel, App Channel
 * and the device's notification sound.
 */
package unnamed

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.media.AudioAttributes
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import androidx.core.app.NotificationManagerCompat

/**
 * Owns the app's notification channel (created once, with its sound) and the notification
 * manager. MyApplication keeps the app-wide one in [instance].
 */
class NotificationHelper(
    val context: Context,
    val channelId: String = "fcm_default_channel",
    val channelName: String = "App Channel",
    val soundUri: Uri? = defaultSoundUri,
) {
    val notificationManager: NotificationManagerCompat = NotificationManagerCompat.from(context)

    init {
        // Channels exist only from Android 8 (API 26); below that init does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT)
            // A null sound skips setSound, leaving the channel's own default.
            if (soundUri != null) {
                val attributes = AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .build()
                channel.setSound(soundUri, attributes)
            }
            // Creating a channel whose id already exists does not change its sound, so a different
            // soundUri later has no effect once the channel is on the device.
            notificationManager.createNotificationChannel(channel)
        }
    }

    companion object {
        @JvmStatic
        var instance: NotificationHelper? = null

        /** The device's default notification sound. */
        @JvmStatic
        val defaultSoundUri: Uri?
            get() = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
    }
}
