/*
 * Shows a loading dialog that the user cannot cancel, with key handling delegated to
 * DialogKeyListener.
 */
package com.solrilin.fitbitandroid.customViews

import android.os.Bundle
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import com.solrilin.fitbitandroid.R
import unnamed.BaseViewDialogFragment
import unnamed.DialogKeyListener

class LoadingDialogFragment : BaseViewDialogFragment() {

    override fun getLayoutId(): Int {
        return R.layout.loading_dialog
    }

    override fun setupDialog(binding: ViewDataBinding?, savedInstanceState: Bundle?) {
        // Turning off cancelable keeps touches outside the dialog and the back button from
        // dismissing it.
        isCancelable = false
        // If the binding is null, the title view is left untouched.
        binding?.root?.findViewById<TextView>(R.id.loadingTitleTextView)?.text = ""
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // The listener is set on resume because the dialog exists by then; it is set again on each
        // resume.
        dialog?.setOnKeyListener(DialogKeyListener(this))
    }

    companion object {
        const val NO_ARG = 0
    }

}
