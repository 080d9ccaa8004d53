/*
 * Loading dialog built from a layout id that finds its views by id instead of through a binding.
 * It posts two delayed actions on the root view: at 4 seconds the close image appears, and at 10
 * seconds the timeout calls dismissSafely(false). Tapping the close image calls
 * dismissSafely(true), which closes the dialog while allowing state loss. Back and volume keys are
 * swallowed, and dismissal removes the pending timeout.
 */
package co.solvaza.library.views.customs

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import co.solvaza.library.views.base.CommonBaseDialogFragmentNoBinding
import co.solvaza.library.R

open class LoadingDSDialogNoBinding : CommonBaseDialogFragmentNoBinding() {
    private val timeoutRunnable = Runnable {
        dismissSafely(false)
    }
    final override fun setupView(savedInstanceState: Bundle?) {
        try {
            val wiseLayout = view?.findViewById<RelativeLayout>(R.id.layout)
            // Both delays are posted on the layout's root view, so removal below must target the
            // same root view to match.
            val wiseLooper = wiseLayout?.rootView
            // The close control has the id btn_close.
            val imgLogo = view?.findViewById<ImageView>(R.id.btn_close)
            wiseLooper?.run {
                postDelayed({
                    imgLogo?.visibility = View.VISIBLE
                }, 4 * 1000L)
                postDelayed(timeoutRunnable, 10 * 1000L)
            }
            // Set before the listeners so a tap outside the dialog cannot close it.
            setCancelable(false)
            imgLogo?.setOnClickListener {
                dismissSafely(true)
            }
            dialog?.apply {
                window?.setBackgroundDrawableResource(R.drawable.bg_layout_ds)
                setOnKeyListener { _, keyCode, _ ->
                    return@setOnKeyListener if (keyCode == KeyEvent.KEYCODE_BACK) {
                        true
                    } else {
                        keyCode == KeyEvent.KEYCODE_VOLUME_UP || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN
                    }
                }
                setOnDismissListener {
                    // Looks the layout up again because no reference is kept; if the view is gone
                    // the timeout stays queued.
                    view?.findViewById<RelativeLayout>(R.id.layout)?.run {
                        rootView?.removeCallbacks(timeoutRunnable)
                    }
                }
            }
        } catch (e: Exception) {
            e.fillInStackTrace()
        }
    }

    final override fun getLayoutId(): Int {
        return R.layout.loading_view_ds
    }

    fun dismissSafely(force: Boolean) {
        try {
            val activity = activity ?: return
            // Searches for the same "LoadingDSDialog" tag, so this dialog must be shown under that
            // tag to react.
            val sameFragment = activity.supportFragmentManager.findFragmentByTag("LoadingDSDialog")
            if (sameFragment != null && !activity.isDestroyed && !activity.isFinishing) {
                view?.findViewById<RelativeLayout>(R.id.layout)?.run {
                    rootView?.removeCallbacks(timeoutRunnable)
                }
                // With force false only the pending timeout is removed and the dialog stays up.
                // The cast assumes the tagged fragment is this class and throws otherwise; the
                // catch below swallows that.
                if (force) (sameFragment as LoadingDSDialogNoBinding).dismissAllowingStateLoss()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
