/*
 * Lazily yields the given view first, then the views produced by ViewTreeIterator over its
 * children when it is a ViewGroup.
 */
package unnamed

import android.view.View
import android.view.ViewGroup

internal fun viewHierarchy(view: View): Sequence<View> = sequence {
    yield(view)
    if (view is ViewGroup) {
        // Recursively apply
        yieldAll(ViewTreeIterator(ViewGroupChildren(view)))
    }
}
