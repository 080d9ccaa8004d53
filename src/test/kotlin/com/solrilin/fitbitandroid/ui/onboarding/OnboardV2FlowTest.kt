package com.solrilin.fitbitandroid.ui.onboarding

import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import com.android.billingclient.api.Purchase
import com.solrilin.fitbitandroid.R
import com.solrilin.fitbitandroid.ui.directstore.sept.DirectStoreSeptActivity
import com.solrilin.fitbitandroid.ui.onboarding.v2.NativeAdFragment
import com.solrilin.fitbitandroid.ui.onboarding.v2.OnboardHelpUsFragment
import com.solrilin.fitbitandroid.ui.onboarding.v2.OnboardOneFragment
import com.solrilin.fitbitandroid.ui.onboarding.v2.OnboardThreeFragment
import com.solrilin.fitbitandroid.ui.onboarding.v2.OnboardTwoFragment
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.BillingRepository
import unnamed.RemoteConfigDefaults

/**
 * The second onboarding walked page by page: One, Two, the full-screen native ad page (free users
 * only), Three, Help us; "rate now" asks for the rating, then a free user goes to the store that
 * remote `onboard_store_configs` names and a premium user to the main screen.
 */
@RunWith(RobolectricTestRunner::class)
class OnboardV2FlowTest {
    private val defaultStores = RemoteConfigDefaults.onboardStoreConfigs.second

    @After
    fun restore() {
        RemoteConfigDefaults.onboardStoreConfigs.second = defaultStores
    }

    private fun idle(millis: Long = 200) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    private fun walk(premium: Boolean): String? {
        // Resumed but not made visible: Robolectric reports the bold font's weight (700) as its Typeface
        // style, which the help-us page's StyleSpan cannot measure.
        val activity = Robolectric.buildActivity(OnboardV2Activity::class.java).create().start().postCreate(null).resume().get()
        // The app's remote-config reload and billing query land first; the test's settings come after them.
        repeat(5) { idle(); Thread.sleep(20) }
        RemoteConfigDefaults.onboardStoreConfigs.second =
            """[{"name":"DirectStoreSept1","items":["weekly_trial2"],"type":"direct"}]"""
        if (premium) {
            BillingRepository.addPurchase(
                activity.billingClientManager.subsPurchases,
                Purchase("""{"orderId":"GPA.1","productId":"weekly_trial2","purchaseToken":"t1","purchaseState":1}""", "sig")
            )
        }
        val host = activity.supportFragmentManager.findFragmentById(R.id.onboardContainerV2) as NavHostFragment
        fun page() = host.childFragmentManager.primaryNavigationFragment

        (page() as OnboardOneFragment).binding!!.nextText.performClick()
        idle()
        (page() as OnboardTwoFragment).binding!!.nextText.performClick()
        idle()
        if (!premium) {
            // The native ad page has no button: it moves on by itself once its ad request has ended.
            assertTrue(page() is NativeAdFragment)
            idle(10_000)
        }
        (page() as OnboardThreeFragment).binding!!.nextText.performClick()
        idle()
        (page() as OnboardHelpUsFragment).binding!!.titleText.performClick()
        // The rating flow answers from Play's task threads.
        repeat(10) { idle(); Thread.sleep(20) }

        assertTrue(activity.appPreference.stopShowOnboard)
        assertTrue(activity.isFinishing)
        return shadowOf(activity).nextStartedActivity?.component?.className
    }

    @Test
    fun freeUserWalksTheStepsToTheStoreNamedByRemoteConfig() {
        assertEquals(DirectStoreSeptActivity::class.java.name, walk(premium = false))
    }

    @Test
    fun premiumUserSkipsTheAdPageAndEndsOnTheMainScreen() {
        assertEquals("com.solrilin.fitbitandroid.ui.MainActivity", walk(premium = true))
    }
}
