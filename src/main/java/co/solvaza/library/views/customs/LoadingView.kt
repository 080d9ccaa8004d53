/*
 * Plain loading dialog whose title is cleared on setup and which ignores back and volume keys
 * while resumed.
 */
package co.solvaza.library.views.customs

import android.os.Bundle
import android.view.KeyEvent
import co.solvaza.library.base.databinding.LoadingViewBinding
import co.solvaza.library.views.base.CommonBaseDialogFragment

class LoadingView : CommonBaseDialogFragment<LoadingViewBinding>(LoadingViewBinding::class.java) {
    override fun setupView(savedInstanceState: Bundle?) {
        viewBinding?.apply {
            // Inside viewBinding?.apply, so with no binding the dialog stays cancelable.
            isCancelable = false
            // The title is set to an empty string, so no title text shows.
            loadingTitleTextView.setText("")
        }
    }

    override fun onResume() {
        super.onResume()
        // Set in onResume, after the dialog exists; returning true consumes back and both volume
        // keys.
        dialog?.setOnKeyListener { _, keyCode, _ ->
            return@setOnKeyListener keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_VOLUME_UP || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN
        }
    }
}
