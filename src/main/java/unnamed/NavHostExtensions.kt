package unnamed

import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment

/** The controller of the NavHostFragment in [containerId], or null while there is none. */
fun FragmentActivity.navHostController(containerId: Int): NavController? =
    (supportFragmentManager.findFragmentById(containerId) as? NavHostFragment)?.navController

/** Follows [actionId] unless the current page has no such action (a repeated tap). */
fun NavController.navigateSafely(actionId: Int) {
    if (currentDestination?.getAction(actionId) != null || graph.getAction(actionId) != null) {
        navigate(actionId)
    }
}
