package unnamed

import androidx.fragment.app.Fragment

/**
 * A fragment a screen keeps across state saves (the loading dialog): the current instance, if
 * any, and how to make a new one.
 */
class FragmentHolder(
    var fragment: Fragment? = null,
    val creator: () -> Fragment,
)
