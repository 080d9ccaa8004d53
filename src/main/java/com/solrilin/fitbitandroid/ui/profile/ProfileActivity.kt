/*
 * Hosts ProfileFragment in R.id.container and lets the content draw edge to edge. The root view is
 * padded by the system bar insets so content stays clear of the status and navigation bars.
 */
package com.solrilin.fitbitandroid.ui.profile

import android.os.Bundle
import com.solrilin.fitbitandroid.R
import com.solrilin.fitbitandroid.databinding.ActivityProfileBinding
import androidx.activity.enableEdgeToEdge
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

class ProfileActivity : Hilt_ProfileActivity<ActivityProfileBinding>() {

    override fun setupView(bundle: Bundle?) {
        val view = viewbinding.root
        // HealthConnectBridge.applySystemBarStyles (an R8-merged class kept out) did this: edge to
        // edge, and the root padded by the system bars.
        enableEdgeToEdge()
        ViewCompat.setOnApplyWindowInsetsListener(view) { root, insets ->
            val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            root.setPadding(bars.left, bars.top, bars.right, bars.bottom)
            // Returning the insets unconsumed lets child views still read them.
            insets
        }
        // A non-null bundle means the activity is being recreated and the fragment manager
        // restores the existing ProfileFragment, so adding another would duplicate it.
        if (bundle == null) {
            supportFragmentManager.beginTransaction().apply {
                replace(R.id.container, ProfileFragment(), null)
                commit()
            }
        }
    }
}
