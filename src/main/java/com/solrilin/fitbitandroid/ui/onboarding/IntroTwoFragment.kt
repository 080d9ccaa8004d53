/*
 * Shows the second onboarding page, which needs no setup beyond its binding; setupView only logs
 * the "ob2" screen view each time the view is set up.
 */
package com.solrilin.fitbitandroid.ui.onboarding

import android.os.Bundle
import co.solvaza.library.views.base.CommonBaseFragment
import com.solrilin.fitbitandroid.databinding.FragmentIntroTwoBinding
import com.solrilin.fitbitandroid.management.EventAppScreenView
import unnamed.AnalyticsTracker

class IntroTwoFragment : CommonBaseFragment<FragmentIntroTwoBinding>(FragmentIntroTwoBinding::class.java) {

    override fun setupView(savedInstanceState: Bundle?) {
        AnalyticsTracker.logEvent(EventAppScreenView("ob2"))
    }
}
