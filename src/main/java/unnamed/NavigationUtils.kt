package unnamed

import android.app.Activity
import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.Navigation

/** Finding a screen's nav controller without throwing, and following an action. */
object NavigationUtils {
    /** The NavController of the NavHost whose view is viewId, or null when there is none. */
    fun findNavController(activity: Activity, viewId: Int): NavController? = try {
        Navigation.findNavController(activity, viewId)
    } catch (e: IllegalArgumentException) {
        null
    } catch (e: IllegalStateException) {
        null
    }

    fun navigateDirection(navController: NavController, direction: NavDirections) {
        navController.navigate(direction)
    }
}

/** A navigation action with no arguments. */
class ActionDirection(override val actionId: Int) : NavDirections {
    override val arguments: Bundle
        get() = Bundle()
}
