package unnamed

import androidx.fragment.app.Fragment

/** Base class for exceptions tied to a fragment */
abstract class FragmentStateException(
    @JvmField public val fragment: Fragment,
    message: String?
) : RuntimeException(message)
