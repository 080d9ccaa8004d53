/*
 * Sets up this activity's view: styles the system bars around the binding root, then registers a
 * back-press callback that the dispatcher ties to this activity's lifecycle.
 */
package com.solrilin.fitbitandroid.ui.onboarding.direct.two

import android.os.Bundle

import com.solrilin.fitbitandroid.databinding.ActivityDirectStoreOnboardTwoBinding

import unnamed.BackPressHandler
import unnamed.applySystemBarStyles

class DirectStoreOnboardTwoActivity :
    Hilt_DirectStoreOnboardTwoActivity<ActivityDirectStoreOnboardTwoBinding>() {
    override fun setupView(savedBundle: Bundle?) {
        applySystemBarStyles(this, binding.root, true, true)

        onBackPressedDispatcher.addCallback(this, BackPressHandler(this, 3))

        binding.apply {

        }
    }

}
