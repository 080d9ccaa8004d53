/*
 * Sets up an alert dialog's buttons once it is shown. The negative button is hidden, and the
 * positive button's text turns white unless the type is t16.AlertDialogCustom. Tapping the
 * positive button watches AlertDialogManager.showExitDialog, and a true value closes every
 * activity in the task.
 */
package unnamed

import android.app.AlertDialog
import android.content.DialogInterface
import android.graphics.Color
import android.view.View
import androidx.lifecycle.Observer
import co.solvaza.library.views.BaseApplication

class AlertDialogShowListener(
    @JvmField val alertDialogType: Int,
    @JvmField val context: HostFragment
) : DialogInterface.OnShowListener {

    override fun onShow(dialogInterface: DialogInterface?) {
        val app = BaseApplication.o
        val activity = context
        val dialog = dialogInterface as AlertDialog

        // The !! throws if the dialog has no negative button; GONE also frees its layout space.
        val negativeButton = dialog.getButton(AlertDialog.BUTTON_NEGATIVE)!!
        negativeButton.visibility = View.GONE

        val positiveButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE)
        positiveButton?.let {
            if (alertDialogType != t16.AlertDialogCustom) {
                it.setTextColor(Color.WHITE)
            }
        }

        // Each tap adds one more observer, since a new Observer is passed on every click.
        positiveButton.setOnClickListener {
            AlertDialogManager.showExitDialog.observe(activity, Observer {
                if (it) activity.finishAffinity()
            })
        }
    }
}
