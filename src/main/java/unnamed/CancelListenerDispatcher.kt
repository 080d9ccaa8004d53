/*
 * Cancel listener whose kind decides the reaction: kind 1 runs the target as a function, and kinds
 * other than 0 and 1 pass the target and the dialog to a static helper.
 */
package unnamed

import android.content.DialogInterface
import co.solvaza.library.views.BaseApplication

class CancelListenerDispatcher(@JvmField val target: Any?, @JvmField val kind: Int) :
    DialogInterface.OnCancelListener {

    /**
     * Lets a plain callback be used directly as kind 1.
     */
    constructor(function: () -> Unit) : this(function, 1)

    override fun onCancel(di: DialogInterface?) {
        when (kind) {
            0 -> {
                val application = this.target as BaseApplication
                val instance = BaseApplication.instance

                return
            }
            1 -> {
                (this.target as Function0<*>).invoke()
                return
            }
            else -> {
                ads_mobile_sdk.yc0.b(this.target as ads_mobile_sdk.yc0, di)
                return
            }
        }
    }
}
