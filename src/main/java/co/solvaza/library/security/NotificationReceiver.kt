/*
 * Reads a PopupEnum name from the broadcast's "type" extra and runs the matching action: opening
 * the Play subscriptions page, re-querying purchases or product details through the application's
 * billing manager, or restarting its billing connection.
 */
package co.solvaza.library.security

import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.Uri

import co.solvaza.library.objects.PopupEnum

import unnamed.BillingManager
import co.solvaza.library.views.BaseApplication

class NotificationReceiver: BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        val application = BaseApplication.instance
        val notificationManager =
            context?.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Notification 2 is cancelled before the intent is checked, so it is dismissed even when
        // the broadcast carries no type extra.
        notificationManager.cancel(2)
        if (intent == null) return
        val value = intent.getStringExtra("type") ?: return
        // valueOf throws IllegalArgumentException when the extra matches no PopupEnum constant
        // name.
        when(PopupEnum.valueOf(value)){
            PopupEnum.TRIAL -> {
                val url = "https://play.google.com/store/account/subscriptions"
                val i = Intent(Intent.ACTION_VIEW)
                i.data = Uri.parse(url)
                // The activity is started from the application context rather than an activity, so
                // the new-task flag is required.
                i.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                application.startActivity(i)
            }
            PopupEnum.PURCHASE -> {
                application.billingManager.queryPurchases()
            }
            PopupEnum.PRODUCT -> {
                application.billingManager.queryProductDetails()
            }
            PopupEnum.CONNECT -> {
                // Restart the billing connection with the licence key
                val billingManager = application.billingManager
                println("BaseApplication restartBillingManager")
                // Disconnects before startConnection is called again on the same manager instance.
                billingManager.disconnect()
                application.billingManager = billingManager
                billingManager.startConnection("YOUR_BASE64_PUBLIC_KEY")
            }
            PopupEnum.VERIFY_FAIL, PopupEnum.VERIFY -> {
                application.billingManager.queryPurchases()
            }
            else -> {}
        }
    }

}
