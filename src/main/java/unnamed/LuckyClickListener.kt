package unnamed

import android.view.View
import co.solvaza.library.extension.openUrl
import com.solrilin.fitbitandroid.base.BaseDirectStore
import com.solrilin.fitbitandroid.ui.dialog.LuckyUserDialogFragment

/** The lucky-user dialog's clicks: 0 closes it, 1 opens the terms of use, 2 the privacy policy. */
class LuckyClickListener(
    @JvmField val fragment: LuckyUserDialogFragment,
    @JvmField val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                // Closing passes on to whatever the opener does next.
                fragment.dismissAllowingStateLoss()
                fragment.dismissCallback?.invoke()
            }
            1 -> fragment.context?.openUrl(BaseDirectStore.TERMS_OF_USE_URL)
            else -> fragment.context?.openUrl(BaseDirectStore.PRIVACY_POLICY_URL)
        }
    }
}
