/*
 * Shows the first onboarding page, which needs no setup beyond its binding; setupView only logs
 * the "ob1" screen view each time the view is set up.
 */
package com.solrilin.fitbitandroid.ui.onboarding

import android.os.Bundle
import co.solvaza.library.views.base.CommonBaseFragment
import com.solrilin.fitbitandroid.databinding.FragmentIntroOneBinding
import com.solrilin.fitbitandroid.management.EventAppScreenView
import unnamed.AnalyticsTracker

class IntroOneFragment : CommonBaseFragment<FragmentIntroOneBinding>(FragmentIntroOneBinding::class.java) {

    override fun setupView(savedInstanceState: Bundle?) {
        AnalyticsTracker.logEvent(EventAppScreenView("ob1"))
    }
}
