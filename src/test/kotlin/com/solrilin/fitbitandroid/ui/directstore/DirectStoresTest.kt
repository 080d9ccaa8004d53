package com.solrilin.fitbitandroid.ui.directstore

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.util.Base64
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import co.solvaza.library.managers.BaseSharePreference
import co.solvaza.library.objects.SkuInfo
import co.solvaza.library.objects.StoreConfigItem
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.StandInBillingClient
import com.solrilin.fitbitandroid.base.BaseDirectStore
import com.solrilin.fitbitandroid.tapMiddle
import com.solrilin.fitbitandroid.ui.MainActivity
import com.solrilin.fitbitandroid.ui.directstore.d0.DirectStoreNewActivity
import com.solrilin.fitbitandroid.ui.directstore.discount.DSPromotionActivity
import com.solrilin.fitbitandroid.ui.directstore.sept.DirectStoreSeptActivity
import com.solrilin.fitbitandroid.ui.directstore.two.DirectStoreTwoActivity
import com.solrilin.fitbitandroid.ui.managesubscription.ManageSubscriptionActivity
import com.solrilin.fitbitandroid.ui.waterreminder.settle
import healthstub.HealthApiServer
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.Signature
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowChoreographer
import unnamed.AdsSkuPayload
import unnamed.HealthApiConfig
import unnamed.LicenseKey
import unnamed.OnboardAction
import unnamed.RemoteConfigDefaults
import unnamed.createDirectStoreIntent

/**
 * J16 on the replacement hosts, where BillingManager bills through the Play Billing stand-in:
 * the stores list the products of the remote store config with the stand-in's prices, an unpaid
 * purchase leaves the user free, and a purchase that passes the signature check under the test's
 * own licence key makes the user premium and turns ads off. The stores' buttons are tapped where
 * their words stand.
 */
@RunWith(RobolectricTestRunner::class)
class DirectStoresTest {
    companion object {
        /**
         * Shared by every test and started once in startHosts, so one address serves the whole
         * class.
         */
        private val server = HealthApiServer()

        @JvmStatic
        @BeforeClass
        fun startHosts() {
            server.start()
            System.setProperty(HealthApiConfig.BASE_URL_PROPERTY, server.baseUrl)
        }

        @JvmStatic
        @AfterClass
        fun stopHosts() {
            server.stop()
            System.clearProperty(HealthApiConfig.BASE_URL_PROPERTY)
        }
    }

    /**
     * A getter rather than a stored value, so it reads the application current at the moment of
     * use; Robolectric gives each test its own.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Product ids from the default store config; each store must list exactly these, in this
     * order.
     */
    private val configured = StoreConfigItem.getDirectStoreConfig(RemoteConfigDefaults.storeConfigs.second as String)!!.items

    @Before
    fun freshAccount() = StandInBillingClient.reset()

    /**
     * Every store is opened with the same intent from createDirectStoreIntent, by default as if
     * from Settings, and setup() takes it through create, start and resume until it is visible.
     */
    private fun <T : Activity> open(type: Class<T>, from: AdsSkuPayload = AdsSkuPayload.SETTING): ActivityController<T> =
        Robolectric.buildActivity(type, createDirectStoreIntent(from, OnboardAction.GO_TO_MAIN, app, type, -1)).setup()

    /**
     * The products a store holds in trackingDs, each item taken as a SkuInfo; the list is empty
     * when trackingDs or its items are null.
     */
    private fun BaseDirectStore<*>.shown(): List<ProductDetails> =
        trackingDs?.items.orEmpty().map { (it as SkuInfo).sku.skuDetails }

    /**
     * The one-time price if there is one. Otherwise it is the last pricing phase of the first
     * subscription offer, which is the recurring price after any introductory phases; first()
     * throws when there are no offers.
     */
    private fun ProductDetails.price(): String = oneTimePurchaseOfferDetails?.formattedPrice
        ?: subscriptionOfferDetails!!.first().pricingPhases.pricingPhaseList.last().formattedPrice

    /**
     * Depth-first texts of every TextView under the view, in child order and buttons included;
     * other leaf views add nothing.
     */
    private fun viewTexts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { viewTexts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Depth-first search for the first view whose text or content description is exactly [words];
     * it returns null if none matches.
     */
    private fun View.named(words: String): View? =
        if ((this as? TextView)?.text?.toString() == words || contentDescription?.toString() == words) this
        else (this as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { group.getChildAt(it).named(words) } }

    /** A finger's tap where [words] stand, scrolled into view first ([tapMiddle]). */
    private fun Activity.tap(words: String) {
        // Throws if nothing on screen bears the words.
        val view = window.decorView.named(words)!!
        // Asks the scrolling parents to bring the whole view on screen so the tap lands on it.
        view.requestRectangleOnScreen(Rect(0, 0, view.width, view.height), true)
        tapMiddle(view)
    }

    @Test
    fun eachStoreListsTheProductsOfItsConfigWithTheirPrices() {
        val stores = listOf(DirectStoreTwoActivity::class.java, DirectStoreSeptActivity::class.java, DirectStoreNewActivity::class.java,
            DSPromotionActivity::class.java, DirectStoreSettingActivity::class.java)
        for (type in stores) {
            val controller = open(type)
            val store = controller.get()
            // Waits until the store holds as many products as the config lists, since the products
            // arrive after the screen opens.
            settle { store.shown().size == configured.size }
            // Same ids in the same order; the store's class name labels any failure.
            assertEquals(type.simpleName, configured, store.shown().map { it.productId })
            val texts = viewTexts(store.window.decorView)
            // Every store shows the first plan's price (New shows only the picked plan).
            val first = store.shown().first().price()
            assertTrue("${type.simpleName}: $first in $texts", texts.any { first in it })
            // Each store is torn down before the next one opens.
            controller.pause().stop().destroy()
        }
    }

    @Test
    fun buyingWithoutPaymentLeavesTheUserFree() {
        val store = open(DirectStoreNewActivity::class.java).get()
        settle { store.shown().isNotEmpty() }
        store.tap("Start plan")
        settle()
        // The stand-in's purchase sheet opened and closed without a payment.
        assertEquals(BillingResponseCode.USER_CANCELED, store.billingClientManager.responseCodeLiveData.value)
        // The flow has ended without changing anything: not premium, not purchased, ads still on
        // and the store still open.
        assertFalse(store.billingClientManager.isLaunchingFlow)
        assertFalse(store.billingClientManager.isPremium)
        assertFalse(BaseSharePreference(app).isAppPurchased)
        assertTrue(store.optimizedAdsManager.enabled)
        assertFalse(store.isFinishing)
    }

    /**
     * Builds a Purchase signed with SHA1withRSA over the JSON's bytes under the given private key,
     * with the signature encoded as Base64 without line breaks.
     */
    private fun signed(keys: KeyPair, json: String) = Purchase(json, Signature.getInstance("SHA1withRSA").run {
        initSign(keys.private)
        update(json.toByteArray())
        Base64.encodeToString(sign(), Base64.NO_WRAP)
    })

    /**
     * Each order id gives its own orderId and purchaseToken, so "GPA.2" gives purchaseToken
     * "token-GPA.2".
     */
    private fun purchaseJson(order: String) =
        """{"orderId":"$order","packageName":"${app.packageName}","productId":"monthly_nontrial2","purchaseTime":1700000000000,"purchaseState":0,"purchaseToken":"token-$order"}"""

    @Test
    fun verifiedPurchaseMakesTheUserPremiumAndTurnsAdsOff() {
        val store = open(DirectStoreNewActivity::class.java).get()
        settle { store.shown().isNotEmpty() }
        // One generator yields both the accepted key pair and, below, an unrelated one.
        val generator = KeyPairGenerator.getInstance("RSA").apply { initialize(2048) }
        val keys = generator.generateKeyPair()
        // The licence key holds the public half, X.509-encoded and in Base64 without line breaks,
        // so only signatures made with keys.private verify.
        store.billingClientManager.licenseKey = LicenseKey(Base64.encodeToString(keys.public.encoded, Base64.NO_WRAP), 7)

        // Signed under another key: refused, the user stays free.
        StandInBillingClient.completePurchase(signed(generator.generateKeyPair(), purchaseJson("GPA.1")))
        settle()
        assertFalse(store.billingClientManager.isPremium)
        assertTrue(store.optimizedAdsManager.enabled)
        // Clears the refused purchase so the next one completes on its own.
        StandInBillingClient.reset()

        StandInBillingClient.completePurchase(signed(keys, purchaseJson("GPA.2")))
        // Waits until the purchase is stored and the store is closing.
        settle { BaseSharePreference(app).isAppPurchased && store.isFinishing }
        assertTrue(store.billingClientManager.isPremium)
        assertTrue(BaseSharePreference(app).isAppPurchased)
        assertFalse(store.optimizedAdsManager.enabled)
        // Opened from Settings, the store closes once bought.
        assertTrue(store.isFinishing)
    }

    @Test
    fun dsTimerCountsDownAndExpires() {
        val prefs = com.solrilin.fitbitandroid.data.AppPreference(app)
        // A 60-second timer started 57 seconds ago has 60,000 − 57,000 = 3,000 ms left, less the
        // time taken to open the store, hence the 1,000 to 3,000 range below.
        prefs.dsTimerType = "dsday1"
        prefs.dsMaxTime = 60_000L
        prefs.ds1StartTime = System.currentTimeMillis() - 57_000L
        assertTrue(prefs.isValidTime())
        val store = open(DSPromotionActivity::class.java).get()
        val timer = store.getTimerView()
        val first = timer.remainingTimeMillis
        assertTrue("$first", first in 1_000L..3_000L)
        // First waits for one tick down, then for expiry to close the store; after that the
        // remaining time is 0 and the timer no longer counts as valid.
        settle { timer.remainingTimeMillis < first }
        assertTrue(timer.remainingTimeMillis < first)
        settle { store.isFinishing }
        assertEquals(0L, timer.remainingTimeMillis)
        assertTrue(store.isFinishing)
        assertFalse(prefs.isValidTime())
    }

    @Test
    fun eachStoreOpensItsTermsAndClosesByItsWords() {
        // Frames follow the clock: the carousels of Two and Sept ask for frames without end.
        ShadowChoreographer.setPaused(true)
        // Each store paired with the exact words on its closing control.
        val stores = listOf(DirectStoreTwoActivity::class.java to "Continue with the free plan", DirectStoreSeptActivity::class.java to "Continue with the free plan",
            DirectStoreNewActivity::class.java to "Close", DSPromotionActivity::class.java to "Close", DirectStoreSettingActivity::class.java to "Back",
            ManageSubscriptionActivity::class.java to "Back")
        for ((type, close) in stores) {
            val controller = open(type)
            val store = controller.get()
            settle()
            store.tap("Terms and conditions")
            // The terms link starts a chooser through the application, wrapping an intent whose
            // data is TERMS_OF_USE_URL.
            val terms = shadowOf(app).nextStartedActivity
            assertEquals(type.simpleName, Intent.ACTION_CHOOSER, terms?.action)
            assertEquals(BaseDirectStore.TERMS_OF_USE_URL, terms.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.dataString)
            store.tap(close)
            assertTrue("${type.simpleName} closes by \"$close\"", store.isFinishing)
            controller.pause().stop().destroy()
        }
    }

    @Test
    fun closingAStoreOpenedFromOnboardingLeadsToMain() {
        // Opened from onboarding this time, for the three stores listed.
        for (type in listOf(DirectStoreTwoActivity::class.java, DirectStoreNewActivity::class.java, DirectStoreSeptActivity::class.java)) {
            val controller = open(type, AdsSkuPayload.ONBOARD)
            controller.get().onBackPressedDispatcher.onBackPressed()
            // Drains the queue of started activities until it returns null and keeps the last one,
            // so any earlier starts do not matter.
            val next = generateSequence { shadowOf(app).nextStartedActivity }.lastOrNull()
            assertEquals(type.simpleName, MainActivity::class.java.name, next?.component?.className)
            controller.pause().stop().destroy()
        }
    }
}
