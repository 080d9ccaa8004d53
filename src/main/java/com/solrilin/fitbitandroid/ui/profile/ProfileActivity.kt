package com.solrilin.fitbitandroid.ui.profile

import android.os.Bundle
import com.solrilin.fitbitandroid.R
import com.solrilin.fitbitandroid.databinding.ActivityProfileBinding
import unnamed.HealthConnectBridge

class ProfileActivity : Hilt_ProfileActivity<ActivityProfileBinding>() {

    override fun setupViews(bundle: Bundle?) {
        val view = binding.root
        HealthConnectBridge.applySystemBarStyles(this, view, true, true, 414)
        // This runs only on first creation. After recreation the fragment manager restores its own
        // state, so no second fragment is added.
        if (bundle == null) {
            supportFragmentManager.beginTransaction().apply {
                e(R.id.container, ProfileFragment(), null)
                h()
            }
        }
    }
}
