/*
 * Shows the exit confirmation dialog. When its view binding exists, it may request a native ad and
 * attach click handlers to two views. The billing and ads managers are assigned by the Hilt base
 * class during attach, so setupView relies on attach having run first. onOk and onCancel are
 * public slots that the caller fills in.
 */
package com.solrilin.fitbitandroid.ui.dialog

import android.os.Bundle
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAd
import com.solrilin.fitbitandroid.databinding.FragmentExitConfirmDialogBinding
import unnamed.AdsManager
import unnamed.BillingManager
import android.content.ContextWrapper
import unnamed.ExitNativeAdCallback
import unnamed.OnClickAction
import unnamed.ViewHelpers

class ExitConfirmDialogFragment : Hilt_ExitConfirmDialogFragment<FragmentExitConfirmDialogBinding>() {
    @JvmField
    var onOk: (() -> Unit)? = null

    @JvmField
    var onCancel: (() -> Unit)? = null

    lateinit var billingClientManager: BillingManager

    lateinit var optimizedAdsManager: AdsManager

    override fun setupView(savedInstanceState: Bundle?) {
        viewBinding?.apply {
            // The native ad is requested only when billing is not loading and the fragment has a
            // host activity.
            if (!billingClientManager.isLoading && (activity != null)) {
                optimizedAdsManager.showNative(
                    "native_all",
                    mutableMapOf<Any, Any>("position" to "exit_dialog"),
                    ExitNativeAdCallback(this@ExitConfirmDialogFragment, this)
                )
            }
            titleText.setOnClickListener(OnClickAction(this@ExitConfirmDialogFragment, 0))
            cancelButton.setOnClickListener(OnClickAction(this@ExitConfirmDialogFragment, 1))
        }
    }

    override fun onStart() {
        context?.let { fragmentContext ->
            dialog?.let { ViewHelpers.applyDialogLayout(it, fragmentContext as ContextWrapper) }
            // Turning off outside-touch cancel means the dialog closes only through its own
            // controls.
            dialog?.setCanceledOnTouchOutside(false)
        }
        super.onStart()
    }
}
