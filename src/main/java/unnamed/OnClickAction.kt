package unnamed

import android.view.View
import com.solrilin.fitbitandroid.ui.dialog.ExitConfirmDialogFragment

/**
 * The exit dialog's two buttons: kind 0 confirms ([ExitConfirmDialogFragment.onOk]), kind 1
 * cancels ([ExitConfirmDialogFragment.onCancel]); either one closes the dialog first.
 */
class OnClickAction(val dialog: ExitConfirmDialogFragment, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        dialog.dismissAllowingStateLoss()
        when (kind) {
            0 -> dialog.onOk?.invoke()
            else -> dialog.onCancel?.invoke()
        }
    }
}
