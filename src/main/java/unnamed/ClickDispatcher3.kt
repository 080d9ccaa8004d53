/*
 * Runs a single click action chosen by kind when the listener is built. The target is cast to the
 * type that kind expects, so a mismatched pair only fails, with ClassCastException, when the click
 * arrives. Kind 1 answers a dialog's buttons through Handler messages, and any kind outside 0 to 4
 * collapses a Toolbar's action view.
 */
package unnamed

import android.app.Activity
import android.os.Message
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.preference.Preference
import com.facebook.share.widget.ShareButtonBase
import com.facebook.share.widget.ShareDialog

public class ClickDispatcher3(
    private val target: Any,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> (target as ClickTarget).handleClick()
            1 -> {
                val controller = target as ButtonDialogController
                // Message.obtain(Message) sends a copy, so the stored button message stays
                // reusable for later clicks; a view matching no button, or a button with no
                // message, sends nothing here.
                val message: Message? = when {
                    view === controller.firstButton && controller.firstButtonMessage != null -> Message.obtain(controller.firstButtonMessage)
                    view === controller.secondButton && controller.secondButtonMessage != null -> Message.obtain(controller.secondButtonMessage)
                    view === controller.thirdButton && controller.thirdButtonMessage != null -> Message.obtain(controller.thirdButtonMessage)
                    else -> null
                }
                message?.sendToTarget()
                // Sent on every click, even unmatched ones, after any button message, with what 1
                // and the dialog as obj.
                controller.handler.obtainMessage(1, controller.dialog).sendToTarget()
            }
            2 -> (target as ClickAction).run()
            3 -> (target as Preference).performClick()
            4 -> {
                // Facebook's share button: FacebookDialogBase.show tries each mode handler on the
                // button's content, starts the first accepted call with the button's request code,
                // or reports through the registered callback why none could.
                val button = target as ShareButtonBase
                // The button's context must be an Activity, or the cast throws.
                ShareDialog(button.context as Activity, button.requestCode).show(button.shareContent)
            }
            else -> (target as Toolbar).collapseActionView()
        }
    }
}
