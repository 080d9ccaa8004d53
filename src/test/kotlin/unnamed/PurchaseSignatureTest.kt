package unnamed

import android.app.Application
import android.util.Base64
import com.android.billingclient.api.Purchase
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.security.KeyPairGenerator
import java.security.Signature

/**
 * BillingManager.verifyPurchases: with a licence key set, a purchase passes only when its
 * signature is the SHA1withRSA signature of its exact JSON under that key. The key pair is the
 * test's own, made here only to sign the test's purchase.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PurchaseSignatureTest {

    @Test
    fun alteredPurchaseJsonIsRefused() {
        val keyPair = KeyPairGenerator.getInstance("RSA").apply { initialize(2048) }.generateKeyPair()
        val json = """{"orderId":"GPA.1234-5678","packageName":"com.solrilin.fitbitandroid","productId":"weekly_trial2","purchaseTime":1700000000000,"purchaseState":0,"purchaseToken":"token-1"}"""
        val signature = Signature.getInstance("SHA1withRSA").run {
            initSign(keyPair.private)
            update(json.toByteArray(Charsets.UTF_8))
            Base64.encodeToString(sign(), Base64.NO_WRAP)
        }
        val manager = BillingManager(RuntimeEnvironment.getApplication())
        manager.licenseKey = LicenseKey(Base64.encodeToString(keyPair.public.encoded, Base64.NO_WRAP), 7)

        assertTrue(manager.verifyPurchases(listOf(Purchase(json, signature))))
        val altered = json.replace("weekly_trial2", "lifetime")
        assertFalse(manager.verifyPurchases(listOf(Purchase(altered, signature))))
        // One bad purchase among good ones refuses the whole list.
        assertFalse(manager.verifyPurchases(listOf(Purchase(json, signature), Purchase(altered, signature))))
    }
}
