/*
 * Opens the rewarded-ad dialog over the subscription screen and taps its confirm text. It then
 * checks that the dialog has left the fragment manager and that the helper reported a single
 * result, false.
 */
package com.solrilin.fitbitandroid.ui.dialog

import android.os.Looper
import com.solrilin.fitbitandroid.ui.managesubscription.ManageSubscriptionActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.RewardedAdHelper

/** The rewarded-ad request: "watch" closes the dialog and asks for the ad, which the ads SDK does not fill. */
@RunWith(RobolectricTestRunner::class)
class RequestRewardedAdDialogTest {
    @Test
    fun watchClosesTheDialogAndTheUnfilledAdEndsWithoutReward() {
        val activity = Robolectric.buildActivity(ManageSubscriptionActivity::class.java).setup().get()
        val results = mutableListOf<Boolean>()
        val dialog = RequestRewardedAdDialogFragment()
        // The callback records every reward outcome, so listOf(false) below means exactly one
        // outcome, without a reward.
        dialog.rewardedAdHelper = RewardedAdHelper(activity, "rewarded_test") { results.add(it) }
        dialog.show(activity.supportFragmentManager, "rewarded")
        // Idling runs the pending show transaction, so the dialog's view binding exists before the
        // click.
        shadowOf(Looper.getMainLooper()).idle()

        dialog.viewBinding!!.confirmText.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(activity.supportFragmentManager.findFragmentByTag("rewarded"))
        assertEquals(listOf(false), results)
    }
}
