/*
 * Layout-id loading dialog that stays on screen until code dismisses it. It locks cancel, clears
 * the title and ignores back and volume keys while resumed.
 */
package co.solvaza.library.views.customs

import android.os.Bundle
import android.view.KeyEvent
import androidx.appcompat.widget.AppCompatTextView
import co.solvaza.library.views.base.CommonBaseDialogFragmentNoBinding
import co.solvaza.library.R

class LoadingViewNoBinding : CommonBaseDialogFragmentNoBinding() {
    override fun setupView(savedInstanceState: Bundle?) {
        // Set before the view lookup, so the dialog stays non-cancelable even if the title view is
        // not found.
        isCancelable = false
        view?.findViewById<AppCompatTextView>(R.id.loadingTitleTextView)?.run {
            text = ""
        }
    }

    override fun getLayoutId(): Int {
        // Inflated by the base class's onCreateView through getLayoutId.
        return R.layout.loading_view
    }

    override fun onResume() {
        super.onResume()
        // Reinstalled on every resume; true consumes back and both volume keys so they neither
        // close the dialog nor change volume.
        dialog?.setOnKeyListener { _, keyCode, _ ->
            return@setOnKeyListener keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_VOLUME_UP || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN
        }
    }
}
