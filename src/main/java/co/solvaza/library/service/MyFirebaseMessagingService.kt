/*
 * Turns incoming Firebase Cloud Messaging messages into a local notification and handles token
 * refreshes. The data payload supplies a title, body, click action and a JSON copy of itself. A
 * notification payload, when present, overrides the first three and may supply a downloaded large
 * icon. Nothing is shown until NotificationConfig.instance exists. New tokens are passed
 * reflectively to an optional class and then rebroadcast within the app's own package.
 */
package co.solvaza.library.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri

import androidx.core.app.NotificationCompat
import androidx.core.graphics.drawable.IconCompat

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import com.solrilin.fitbitandroid.R
import com.solrilin.fitbitandroid.ui.splash.SplashActivity

import java.net.HttpURLConnection
import java.net.URL

import unnamed.NotificationConfig
import unnamed.ReflectUtils

class MyFirebaseMessagingService : FirebaseMessagingService() {
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        // Messages carrying either uninstall-tracking key are dropped without showing anything.
        if (remoteMessage.data.containsKey("af-uinstall-tracking") || remoteMessage.data.containsKey(
                "af-uninstall-tracking"
            )
        ) {
            return
        }
        var title: String?
        var body: String?
        var link: String?
        var jsonElement: String? = null
        // If the data map is non-empty, a missing title or body falls back to "Notification". If
        // the map is empty, all three values stay null.
        if (remoteMessage.data.isNotEmpty()) {
            title =
                if (remoteMessage.data.containsKey("title")) remoteMessage.data["title"] else "Notification"
            body =
                if (remoteMessage.data.containsKey("body")) remoteMessage.data["body"] else "Notification"
            link =
                if (remoteMessage.data.containsKey("click_action")) remoteMessage.data["click_action"] else null
            // The whole data map is serialized so the opened activity receives it as the "DATA"
            // extra.
            jsonElement = Gson().toJson(remoteMessage.data)
        } else {
            title = null
            body = null
            link = null
        }
        var largeImg: Bitmap? = null
        // Notification-payload fields replace the data values outright, even with null, so a data
        // title is lost if the notification has none.
        if (remoteMessage.notification != null) {
            title = remoteMessage.notification!!.title
            body = remoteMessage.notification!!.body
            link = remoteMessage.notification!!.clickAction
            val newstring = remoteMessage.notification!!.imageUrl?.toString()
            // The image is fetched synchronously. With no imageUrl, URL(null) throws; that
            // exception and any download error are caught, leaving largeImg null.
            try {
                val url = URL(newstring)
                val connection = url.openConnection() as HttpURLConnection
                try {
                    connection.doInput = true
                    connection.connect()
                    connection.inputStream.use { input ->
                        largeImg = BitmapFactory.decodeStream(input)
                    }
                } finally {
                    connection.disconnect()
                }

            } catch (_: Exception) {
            }
        }
        // Without a NotificationConfig instance, no notification is built or shown.
        val notificationConfig = NotificationConfig.instance ?: return

        val channelId = notificationConfig.channelId
        val context = notificationConfig.context

        // A click action becomes the intent's action string; otherwise SplashActivity is opened
        // explicitly.
        val intentReplace = link?.let {
            Intent(it)
        } ?: run {
            Intent(context, SplashActivity::class.java)
        }
        intentReplace.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        jsonElement?.apply {
            intentReplace.putExtra("DATA", this)
        }
        // Request code 0 with FLAG_UPDATE_CURRENT makes every notification share one
        // PendingIntent, whose extras are replaced by the latest message.
        val pendingIntent = PendingIntent.getActivity(
            context,
            0,
            intentReplace,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
        val soundUri: Uri? = notificationConfig.sound
        val notificationBuilder = NotificationCompat.Builder(context, channelId)
            .setSmallIcon(R.mipmap.ic_launcher)
            .setContentTitle(title)
            .setContentText(body)
            .setAutoCancel(true)
            .setSound(soundUri)
            .setContentIntent(pendingIntent)
        val style = NotificationCompat.BigTextStyle()
        style.bigText(body)
        notificationBuilder.setStyle(style)
        largeImg?.run {
            notificationBuilder.setLargeIcon(this)
            IconCompat.createWithBitmap(this)
        }

        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // The channel is registered on every message, and Android treats re-creating an existing
        // channel id as an update rather than a duplicate.
        val channel =
            NotificationChannel(channelId, notificationConfig.channelName, NotificationManager.IMPORTANCE_DEFAULT)
        notificationManager.createNotificationChannel(channel)
        // The fixed id 0 makes each new notification replace the previous one.
        notificationManager.notify(0, notificationBuilder.build())
    }

    override fun onNewToken(token: String) {
        val className = "com.velrilia.appsflyer.AppsFlyerEventManager"
        // If the class is found and instantiated, its updateUninstallToken method is invoked with
        // the token; otherwise this step is skipped.
        val clazz = ReflectUtils.findClass(className)
        clazz?.apply {
            val instance = ReflectUtils.instanceOf(this)
            instance?.also {
                methods.find { func ->
                    func.name == "updateUninstallToken"
                }?.invoke(it, token)
            }
        }
        val intent = Intent("new_token")
        // Setting the package keeps the token broadcast inside this app.
        intent.setPackage(packageName)
        intent.putExtra("param_token", token)
        sendBroadcast(intent)
    }

}
