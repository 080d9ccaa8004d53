package com.solrilin.fitbitandroid.ui.dialog

import android.os.Bundle
import com.solrilin.fitbitandroid.databinding.FragmentExitConfirmDialogBinding
import unnamed.AdConfig
import unnamed.AdsManager
import unnamed.BillingManager
import android.content.ContextWrapper
import unnamed.LambdaDispatcher
import unnamed.OnClickAction
import unnamed.TrackingManager
import unnamed.ViewHelpers

class ExitConfirmDialogFragment : Hilt_ExitConfirmDialogFragment<FragmentExitConfirmDialogBinding>() {
    @JvmField
    var trackingManager: TrackingManager? = null

    @JvmField
    var adConfig: AdConfig? = null

    lateinit var billingClientManager: BillingManager

    lateinit var optimizedAdsManager: AdsManager

    override fun setupViews(savedInstanceState: Bundle?) {
        binding?.apply {
            if (!billingClientManager.isLoading && (activity != null)) {
                AdsManager.showNative(
                    optimizedAdsManager,
                    "native_all",
                    mutableMapOf("position" to "exit_dialog"),
                    LambdaDispatcher(5, this@ExitConfirmDialogFragment, this)
                )
            }
            titleText.setOnClickListener(OnClickAction(this@ExitConfirmDialogFragment, 0))
            cancelButton.setOnClickListener(OnClickAction(this@ExitConfirmDialogFragment, 1))
        }
    }

    override fun onStart() {
        context?.let { fragmentContext ->
            dialog?.let { ViewHelpers.applyDialogLayout(it, fragmentContext as ContextWrapper) }
            dialog?.setCanceledOnTouchOutside(false)
        }
        super.onStart()
    }
}
