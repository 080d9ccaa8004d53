/*
 * Opens the terms of use or the privacy policy in an app picked from a chooser once the tapped
 * view's ripple animation ends.
 */
package unnamed

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.andexert.library.RippleView
import com.solrilin.fitbitandroid.base.BaseDirectStore

/** The legal links under a screen that is no store: 0 terms of use, 1 privacy policy. */
class RippleCompleteListener(private val activity: Activity, private val kind: Int) : RippleView.OnRippleCompleteListener {
    override fun onComplete(rippleView: RippleView?) {
        // Any kind other than 0 gets the privacy policy; the second value is the chooser's title.
        val (url, title) = if (kind == 0) BaseDirectStore.TERMS_OF_USE_URL to "Open Terms of Use"
        else BaseDirectStore.PRIVACY_POLICY_URL to "Open Privacy Policy"
        try {
            activity.startActivity(Intent.createChooser(Intent(Intent.ACTION_VIEW, Uri.parse(url)), title))
        } catch (e: Exception) {
            // If the chooser cannot be started, the error is logged and the tap does nothing.
            logException(e)
        }
    }
}
