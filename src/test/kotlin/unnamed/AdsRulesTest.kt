package unnamed

import android.content.Intent
import co.solvaza.library.managers.adspreloading.data.AdUnitConfig
import co.solvaza.library.managers.adspreloading.data.Mediation
import co.solvaza.library.managers.adspreloading.data.PlacementData
import com.android.billingclient.api.Purchase
import com.google.android.libraries.ads.mobile.sdk.common.Preloads
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.firestore.FirebaseFirestore
import com.solrilin.fitbitandroid.MyApplication
import com.solrilin.fitbitandroid.data.AppPreference
import com.solrilin.fitbitandroid.data.remote.entities.VideoLessonItem
import com.solrilin.fitbitandroid.databinding.FragmentExitConfirmDialogBinding
import com.solrilin.fitbitandroid.ui.MainActivity
import com.solrilin.fitbitandroid.ui.dialog.ExitConfirmDialogFragment
import com.solrilin.fitbitandroid.ui.waterreminder.settle
import com.solrilin.fitbitandroid.ui.workout.views.VideoLessonDetailActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * J21: the ads stand-in fills nothing, so each request ends in no fill and the screen goes on; a
 * premium user's screens send no request to it; the interstitial keeps its remote trigger time;
 * the retention events go out on their days; the device id is registered in Firestore once.
 */
@RunWith(RobolectricTestRunner::class)
class AdsRulesTest {
    private val app get() = RuntimeEnvironment.getApplication() as MyApplication
    private val lesson = VideoLessonItem("PT11M4S", "2pLT-olgUJs", "Get Abs in 2 WEEKS", "https://i.ytimg.com/vi/2pLT-olgUJs/sddefault.jpg")

    @Before
    fun startAds() {
        // The remote-config reload enables the manager; its start initializes the SDK and the loaders.
        settle { app.getAdsManager().initialized.get() }
        assertTrue(app.getAdsManager().initialized.get())
        Preloads.REQUESTS.clear()
    }

    /** Back on the lesson screen: an interstitial first for a free user, then the screen closes. */
    private fun lessonBack(): VideoLessonDetailActivity {
        val intent = Intent(app, VideoLessonDetailActivity::class.java).putExtra("EXTRA_VIDEO", lesson)
        val activity = Robolectric.buildActivity(VideoLessonDetailActivity::class.java, intent).setup().get()
        activity.binding.backButton.performClick()
        settle()
        return activity
    }

    /** Back on the main screen opens the exit dialog, whose native slot asks for an ad. */
    private fun exitDialog(main: MainActivity): FragmentExitConfirmDialogBinding {
        main.onBackPressedDispatcher.onBackPressed()
        settle()
        val dialog = main.supportFragmentManager.findFragmentByTag("ExitAppDialog") as ExitConfirmDialogFragment
        return dialog.viewBinding as FragmentExitConfirmDialogBinding
    }

    @Test
    fun aFreeUsersAdsEndInNoFillAndTheInterstitialKeepsItsTriggerTime() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        settle()
        val dialog = exitDialog(main)
        assertEquals(0, dialog.adsFrame.childCount)
        assertFalse(main.isFinishing)

        Preloads.REQUESTS.clear()
        assertTrue(lessonBack().isFinishing)
        assertEquals(listOf("poll interstitial ca-app-pub-0000000000000000/0000000003"), Preloads.REQUESTS)

        // Within the trigger time (25 s) after one was shown, none is asked for; the screen still closes.
        (app.getAdsManager().placementAds["inter_all_inter"] as InterstitialLoader).lastShownAt = System.currentTimeMillis()
        Preloads.REQUESTS.clear()
        assertTrue(lessonBack().isFinishing)
        assertEquals(emptyList<String>(), Preloads.REQUESTS)
    }

    @Test
    fun aPremiumUsersScreensNeverAskTheAdsSdk() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        settle()
        val billing = main.billingClientManager
        BillingRepository.addPurchase(billing.subsPurchases, Purchase("""{"orderId":"GPA.1","productId":"weekly_trial2","purchaseToken":"t1","purchaseState":1}""", "sig"))
        billing.subsPurchasesLiveData.value = billing.subsPurchases.toList()
        settle()
        Preloads.REQUESTS.clear()

        assertEquals(0, exitDialog(main).adsFrame.childCount)
        assertTrue(lessonBack().isFinishing)
        assertEquals(emptyList<String>(), Preloads.REQUESTS)
    }

    @Test
    fun aPlacementThatTheConfigTurnsOffStaysOffWhenTheAdsStart() {
        // As MyApplication applies the remote mediation and then enables a manager not yet started.
        val manager = AdsManager(app, app.getAdsManager().appId)
        val off = PlacementData("all", "inter", false, "", listOf(AdUnitConfig("ca-app-pub-0000000000000000/0000000009")))
        AdsSupport.applyMediation(manager, Mediation("admob", listOf(off)), null)
        manager.setEnabled(true)
        settle { manager.initialized.get() }
        runBlocking { manager.refreshJob?.join() }

        assertFalse((manager.placementAds.values.single() as InterstitialLoader).enabled)
    }

    @Test
    fun retentionEventsGoOutOnTheirDaysOnly() {
        val sent = ArrayList<String>()
        object : AnalyticsTracker(app, FirebaseAnalytics.getInstance(app), true) {
            override fun logEvent(event: RequestBase) {
                sent.add(event.name)
            }
        }
        val preference = AppPreference(app)
        val repository = ProfileRepository(preference)
        val fired = (0..9).associateWith { day ->
            preference.firstOpenTime = System.currentTimeMillis() - day * 86_400_000L
            preference.lastTimeRetentionLogged = 0L
            sent.clear()
            repository.logRetention()
            // Once a calendar day: a second call the same day sends nothing.
            repository.logRetention()
            assertEquals("user_retention", sent.first())
            sent.drop(1)
        }
        // The code counts calendar days from the first open and sends user_r1, r3, r7 at 2, 4 and 8.
        val expected = (0..9).associateWith { mapOf(2 to listOf("user_r1"), 4 to listOf("user_r3"), 8 to listOf("user_r7"))[it].orEmpty() }
        assertEquals(expected, fired)
    }

    @Test
    fun theDeviceIdIsRegisteredInFirestoreOnce() {
        val saved = { FirebaseFirestore.getInstance().collection("devices").document("device_id").collection("device-1").get().result.size() }
        DeviceIdRegistrar.saveDeviceId(app, "device-1")
        settle()
        assertEquals(1, saved())
        assertTrue(AppUtils2.getPreferences(app).getBoolean("device_id_saved", false))
        DeviceIdRegistrar.saveDeviceId(app, "device-1")
        settle()
        assertEquals(1, saved())
    }
}
