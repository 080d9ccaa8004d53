package unnamed

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

/**
 * Shows the dialog unless it is already added or [manager] can no longer commit (after its state
 * is saved a show would throw).
 */
fun DialogFragment.safeShow(manager: FragmentManager, tag: String) {
    if (isAdded || manager.isStateSaved || manager.isDestroyed) return
    show(manager, tag)
}
