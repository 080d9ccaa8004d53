/*
 * Navigator for dialog destinations: pushes entries without a transition and, after a pop,
 * finishes the transitions of the entries left above the pop target.
 */
package unnamed

@NavigatorName("dialog")
public class DialogNavigator : BaseNavigator() {
    override fun createDestination(): NavDestination = DialogDestination(this)

    override fun navigate(entries: List<MapEntryItem>, navOptions: NavigationOptions?) {
        entries.forEach {
            currentState().push(it)
        }
    }

    override fun popBackStack(popUpTo: MapEntryItem, savedState: Boolean) {
        currentState().pop(popUpTo, savedState)
        // If popUpTo is no longer in the back stack, indexOf gives -1, so every remaining entry is
        // marked complete.
        val index = currentState().backStack.flow.value.indexOf(popUpTo)
        currentState().backStack.flow.value.forEachIndexed { i, entry ->
            if (i > index) {
                currentState().markTransitionComplete(entry)
            }
        }
    }
}
