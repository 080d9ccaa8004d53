/*
 * Shows a prompt with three tappable views, each routed to RewardedAdClickListener with its own
 * index. rewardedAdHelper is a public slot set from outside, not injected. onStart applies the
 * shared dialog layout and blocks outside-touch dismissal before the base start runs.
 */
package com.solrilin.fitbitandroid.ui.dialog

import android.os.Bundle
import com.solrilin.fitbitandroid.databinding.FragmentRequestRewardedAdDialogBinding
import android.content.ContextWrapper
import unnamed.RewardedAdClickListener
import unnamed.RewardedAdHelper
import unnamed.ViewHelpers

class RequestRewardedAdDialogFragment :
    Hilt_RequestRewardedAdDialogFragment<FragmentRequestRewardedAdDialogBinding>() {
    @JvmField
    var rewardedAdHelper: RewardedAdHelper? = null

    override fun setupView(savedInstanceState: Bundle?) {
        viewBinding?.apply {
            laterText.setOnClickListener(RewardedAdClickListener(this@RequestRewardedAdDialogFragment, 0))

            confirmText.setOnClickListener(RewardedAdClickListener(this@RequestRewardedAdDialogFragment, 1))
            closeImage.setOnClickListener(RewardedAdClickListener(this@RequestRewardedAdDialogFragment, 2))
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
