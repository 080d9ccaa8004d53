package unnamed

import android.content.Context
import android.media.RingtoneManager
import android.net.Uri

/**
 * Where push notifications are posted: the application context, the channel they go to and its
 * sound. BaseApplication sets [instance] when it starts; until then the push service shows nothing.
 */
class NotificationConfig(
    val context: Context,
    val channelId: String,
    val channelName: String,
    val sound: Uri?
) {
    companion object {
        const val PUSH_CHANNEL_ID = "push_channel"

        @Volatile
        @JvmStatic
        var instance: NotificationConfig? = null

        /** The push channel with the default notification sound. */
        @JvmStatic
        fun init(context: Context) {
            instance = NotificationConfig(
                context.applicationContext,
                PUSH_CHANNEL_ID,
                "Notifications",
                RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
            )
        }
    }
}
