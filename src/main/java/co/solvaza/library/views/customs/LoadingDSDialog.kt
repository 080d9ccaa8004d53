/*
 * Non-cancelable loading dialog with a timed escape path. After 4 seconds a close button appears,
 * and after 10 seconds a timeout runs. Tapping the button dismisses the dialog and reports false
 * to onDismissCallback. The timeout reports true but leaves the dialog showing. Back and volume
 * keys are swallowed, and dismissing removes the pending timeout and drops the binding.
 */
package co.solvaza.library.views.customs

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import co.solvaza.library.base.databinding.LoadingViewDsBinding
import co.solvaza.library.views.base.CommonBaseDialogFragment
import co.solvaza.library.R

open class LoadingDSDialog : CommonBaseDialogFragment<LoadingViewDsBinding>(
    LoadingViewDsBinding::class.java
) {
    /**
     * Kept as a field so the same instance can be removed from the layout's queue later.
     */
    private val timeoutRunnable = Runnable {
        dismissSafely(false)
    }
    /**
     * Receives true when the timeout fired and false when the user closed the dialog.
     */
    var onDismissCallback: ((Boolean) -> Unit)?=null
    final override fun setupView(savedInstanceState: Bundle?) {
        try {
            // Without a binding the dialog closes at once through the forced path.
            if (viewBinding != null) {
                viewBinding?.run {
                    layout.postDelayed({
                        btnClose.visibility = View.VISIBLE
                    }, 4 * 1000L)
                    layout.postDelayed(timeoutRunnable, 10 * 1000L)
                }
                isCancelable = false
                viewBinding?.btnClose?.setOnClickListener {
                    dismissSafely(true)
                }
            } else {
                dismissSafely(true)
            }
            dialog?.apply {
                window?.setBackgroundDrawableResource(R.drawable.bg_layout_ds)
                // Back is always consumed; volume keys are consumed too, and any other key is
                // passed on.
                setOnKeyListener { _, keyCode, _ ->
                    return@setOnKeyListener if (keyCode == KeyEvent.KEYCODE_BACK) {
                        true
                    } else {
                        keyCode == KeyEvent.KEYCODE_VOLUME_UP || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN
                    }
                }
                // Drops the binding, so a later dismissSafely cannot reach the layout to remove
                // the timeout.
                setOnDismissListener {
                    viewBinding?.layout?.removeCallbacks(timeoutRunnable)
                    viewBinding = null
                }
            }
        } catch (e: Exception) {
            // Any exception here is swallowed, so a failed setup leaves the dialog up without its
            // timers or key handling.
            e.fillInStackTrace()
        }
    }

    fun dismissSafely(force: Boolean) {
        try {
            val activity = activity ?: return
            // Only a fragment added under the tag "LoadingDSDialog" to the activity's manager is
            // acted on; if none is found, or the activity is finishing or destroyed, the callback
            // is not invoked.
            val sameFragment = activity.supportFragmentManager.findFragmentByTag("LoadingDSDialog")
            if (sameFragment != null && !activity.isDestroyed && !activity.isFinishing) {
                viewBinding?.layout?.removeCallbacks(timeoutRunnable)
                onDismissCallback?.invoke(!force)
                // With force false the dialog stays visible; the caller decides through the
                // callback.
                if (force) (sameFragment as LoadingDSDialog).dismiss()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
