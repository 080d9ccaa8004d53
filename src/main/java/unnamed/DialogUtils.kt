package unnamed

import androidx.fragment.app.DialogFragment

object DialogUtils {
    /** Dismisses a shown dialog, also after its manager saved state; a dialog not added is left. */
    @JvmStatic
    fun dismissSafely(dialog: DialogFragment) {
        if (dialog.isAdded) dialog.dismissAllowingStateLoss()
    }
}
