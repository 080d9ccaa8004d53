/*
 * Drives the subscription screen from the settings row: a plain AppCompat activity runs the
 * MANAGE_SUBSCRIPTION row, and its intent starts a real ManageSubscriptionActivity. Once the main
 * looper drains, the screen must show its empty state, and its cancel button must open the store's
 * subscription page for this package.
 */
package com.solrilin.fitbitandroid.ui.managesubscription

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.solrilin.fitbitandroid.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.SettingItem
import unnamed.SettingRowActions

/** J17: Settings' row opens the screen; with nothing bought (billing answers unpaid) it lists nothing. */
@RunWith(RobolectricTestRunner::class)
class ManageSubscriptionActivityTest {
    @Test
    fun withoutPurchaseListsNothingAndItsButtonOpensThePlaySubscriptionPage() {
        // The AppCompat theme is set on the not-yet-created activity so it is in place before
        // setup runs onCreate.
        val settings = Robolectric.buildActivity(AppCompatActivity::class.java).apply { get().setTheme(R.style.AppTheme) }.setup().get()
        SettingRowActions.run(settings, SettingItem.MANAGE_SUBSCRIPTION)
        val opened: Intent = shadowOf(settings).nextStartedActivity
        assertEquals(ManageSubscriptionActivity::class.java.name, opened.component?.className)

        val activity = Robolectric.buildActivity(ManageSubscriptionActivity::class.java, opened).setup().get()
        // Drains posted work so the billing answer reaches the views before they are checked.
        shadowOf(Looper.getMainLooper()).idle()
        with(activity.binding) {
            assertEquals(View.VISIBLE, txtNoActiveSubs.visibility)
            assertEquals(View.GONE, rvManageSubs.visibility)
            assertEquals(0, activity.subscriptionAdapter.itemCount)
            assertFalse(btnCancelSubs.isEnabled)
            // performClick calls the click listener even on a disabled view, so this reaches the
            // handler despite the assert above.
            btnCancelSubs.performClick()
        }
        val page = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, page.action)
        assertEquals("https://play.google.com/store/account/subscriptions?package=${activity.packageName}", page.dataString)
    }
}
