package unnamed

import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment
import com.andexert.library.RippleView
import com.solrilin.fitbitandroid.base.BaseDirectStore

/** The links under a store fragment's terms: 0 terms of use, 1 privacy policy, opened in a browser picked from a chooser. */
class TermsRippleListener(val fragment: Fragment, val kind: Int) : RippleView.OnRippleCompleteListener {
    override fun onComplete(rippleView: RippleView?) {
        val (url, title) = if (kind == 0) {
            BaseDirectStore.TERMS_OF_USE_URL to "Open Terms of Use"
        } else {
            BaseDirectStore.PRIVACY_POLICY_URL to "Open Privacy Policy"
        }
        try {
            fragment.startActivity(Intent.createChooser(Intent(Intent.ACTION_VIEW, Uri.parse(url)), title))
        } catch (e: Exception) {
            logException(e)
        }
    }
}
