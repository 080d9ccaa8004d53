/*
 * Hosts the workout tab. It logs a "lesson" screen-view event when its view is set up, and it
 * answers back presses by trying to navigate up within the nested navigation in workoutContainer.
 */
package com.solrilin.fitbitandroid.ui.workout.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.Navigation
import com.solrilin.fitbitandroid.R
import com.solrilin.fitbitandroid.databinding.FragmentWorkoutBinding
import com.solrilin.fitbitandroid.management.EventAppScreenView
import unnamed.AnalyticsTracker

class WorkoutFragment : Hilt_WorkoutFragment<FragmentWorkoutBinding>() {
    lateinit var workoutTabFragmentBinding: FragmentWorkoutBinding

    /**
     * When workoutContainer's controller has a current destination, navigateUp() is attempted
     * and its result is returned.
     */
    override fun canGoBack(): Boolean {
        val fragmentActivity = activity
        val navController =
            if (fragmentActivity != null) Navigation.findNavController(fragmentActivity, R.id.workoutContainer) else null
        if (navController?.currentDestination != null) {
            return navController.navigateUp()
        }
        // Returning false tells the caller this fragment did not consume the back action, which
        // happens when there is no activity or no current destination.
        return false
    }

    override fun setupView(savedInstanceState: Bundle?) {
        AnalyticsTracker.logEvent(EventAppScreenView("lesson"))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        workoutTabFragmentBinding = FragmentWorkoutBinding.inflate(inflater).apply {
            lifecycleOwner = viewLifecycleOwner
        }
        return workoutTabFragmentBinding.root
    }
}
