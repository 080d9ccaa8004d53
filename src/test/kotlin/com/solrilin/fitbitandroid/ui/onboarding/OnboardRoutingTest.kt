package com.solrilin.fitbitandroid.ui.onboarding

import android.os.Looper
import com.android.billingclient.api.Purchase
import com.solrilin.fitbitandroid.ui.MainActivity
import com.solrilin.fitbitandroid.ui.directstore.d0.DirectStoreNewActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.BillingRepository
import unnamed.OnboardStep
import unnamed.RemoteConfigDefaults

/**
 * The first onboarding walked by its Continue button: three steps on, then the rating, then a
 * free user goes to the store that remote `onboard_store_configs` names and a premium user to main.
 */
@RunWith(RobolectricTestRunner::class)
class OnboardRoutingTest {
    private val defaultStores = RemoteConfigDefaults.onboardStoreConfigs.second

    @After
    fun restore() {
        RemoteConfigDefaults.onboardStoreConfigs.second = defaultStores
    }

    private fun settle() = repeat(10) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200))
        Thread.sleep(20)
    }

    private fun walk(premium: Boolean): String? {
        val controller = Robolectric.buildActivity(OnboardActivity::class.java)
        // Resumed but not made visible: Robolectric reports the bold font's weight (700) as its Typeface
        // style, which the help-us page's StyleSpan cannot measure.
        val activity = controller.create().start().postCreate(null).resume().get()
        // The app's remote-config reload and billing query land first; the test's own setting comes after them.
        settle()
        RemoteConfigDefaults.onboardStoreConfigs.second =
            """[{"name":"DirectStoreNew","items":["weekly_trial2"],"type":"direct"}]"""
        if (premium) {
            BillingRepository.addPurchase(
                activity.billingClientManager.subsPurchases,
                Purchase("""{"orderId":"GPA.1","productId":"weekly_trial2","purchaseToken":"t1","purchaseState":1}""", "sig")
            )
        }
        val next = activity.viewbinding.txtOnBoardingContinue
        repeat(4) {
            next.performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals(OnboardStep.HELP_US, activity.currentStep)
        assertTrue(activity.appPreference.stopShowOnboard)
        // The rating flow answers from Play's task threads.
        settle()
        val started = generateSequence { shadowOf(activity).nextStartedActivity?.component?.className }.toList()
        return started.lastOrNull()
    }

    @Test
    fun freeUserGoesToTheStoreNamedByRemoteConfig() {
        assertEquals(DirectStoreNewActivity::class.java.name, walk(premium = false))
    }

    @Test
    fun premiumUserGoesToMain() {
        assertEquals(MainActivity::class.java.name, walk(premium = true))
    }
}
