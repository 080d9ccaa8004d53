package unnamed

import android.content.DialogInterface
import android.os.Handler
import android.os.Message
import android.view.View

/**
 * A dialog with up to three buttons, as `ClickDispatcher3` kind 1 reads it: the button clicked
 * sends a copy of its message, then [handler] gets message 1 with [dialog] (the dismiss).
 */
interface ButtonDialogController {
    val firstButton: View?
    val firstButtonMessage: Message?
    val secondButton: View?
    val secondButtonMessage: Message?
    val thirdButton: View?
    val thirdButtonMessage: Message?
    val handler: Handler
    val dialog: DialogInterface?
}
