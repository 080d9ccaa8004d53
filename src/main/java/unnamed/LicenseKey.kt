package unnamed

import android.util.Base64
import java.security.KeyFactory
import java.security.PublicKey
import java.security.spec.X509EncodedKeySpec

/**
 * The app's Base64 RSA public key from Play Console, which purchase signatures are checked
 * against (BillingManager.verifyPurchases). Empty until startConnection is given a key.
 */
class LicenseKey(val key: String, val kind: Int) {
    companion object {
        /** Decodes an X.509 RSA key; throws on text that is not one. */
        @JvmStatic
        fun generatePublicKey(encodedPublicKey: String): PublicKey {
            val decodedKey = Base64.decode(encodedPublicKey, Base64.DEFAULT)
            return KeyFactory.getInstance("RSA").generatePublic(X509EncodedKeySpec(decodedKey))
        }
    }
}
