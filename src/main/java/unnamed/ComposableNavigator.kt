/*
 * Navigator for composable destinations that pushes each entry with a transition and pops through
 * the navigator's current state, using visibleState as a flag that pushes clear and pops set.
 */
package unnamed

import androidx.compose.runtime.mutableStateOf

@NavigatorName("composable")
public class ComposableNavigator : BaseNavigator() {
    val visibleState = mutableStateOf(false)

    override fun createDestination(): NavDestination =
        ComposableDestination(this, ComposableNavigatorSingletons.defaultContent)

    override fun navigate(
        entries: List<MapEntryItem>,
        navOptions: NavigationOptions?,
    ) {
        entries.forEach { entry ->
            currentState().pushWithTransition(entry)
        }
        // Cleared once after the whole batch is pushed, even when entries is empty.
        visibleState.value = false
    }

    override fun popBackStack(popUpTo: MapEntryItem, savedState: Boolean) {
        currentState().pop(popUpTo, savedState)
        visibleState.value = true
    }
}
