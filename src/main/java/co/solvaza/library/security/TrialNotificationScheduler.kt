package co.solvaza.library.security

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import java.time.Instant
import java.time.Period
import java.time.ZoneId
import unnamed.PriceUtils

/**
 * Sets the alarm that NotificationTrialReceiver answers with the "free trial ends soon"
 * notification: request code 101 and the receiver as target, as the receiver cancels it.
 */
object TrialNotificationScheduler {
    const val REQUEST_CODE = 101

    /** How long before the trial's end the reminder comes. */
    const val DAYS_BEFORE_END = 1L

    @JvmStatic
    fun schedule(context: Context, triggerAtMillis: Long) {
        val am = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        val pendingIntent = PendingIntent.getBroadcast(
            context, REQUEST_CODE, Intent(context, NotificationTrialReceiver::class.java),
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
        am.set(AlarmManager.RTC_WAKEUP, triggerAtMillis, pendingIntent)
    }

    /**
     * After a verified purchase of [details] with a free phase (P3D, P1W...): the reminder a day
     * before that phase ends, counted from the purchase time. Other products set nothing.
     */
    @JvmStatic
    fun scheduleForPurchase(context: Context, purchase: Purchase, details: ProductDetails?) {
        if (details == null || details.productId !in purchase.products) return
        val trialPeriod = PriceUtils.getTrialPeriod(details)
        if (trialPeriod.isEmpty()) return
        val trialEnd = Instant.ofEpochMilli(purchase.purchaseTime).atZone(ZoneId.systemDefault())
            .plus(Period.parse(trialPeriod))
        schedule(context, trialEnd.minusDays(DAYS_BEFORE_END).toInstant().toEpochMilli())
    }
}
