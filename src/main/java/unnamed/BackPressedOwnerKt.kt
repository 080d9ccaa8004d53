/*
 * Finds the OnBackPressedDispatcherOwner for the current composition by trying three sources in
 * order and returning the first hit. It first takes a value provided through
 * LocalBackPressedOwner, then an owner tagged on the current view or one of its ancestors, then
 * the nearest context in the ContextWrapper chain that implements the interface. It returns null
 * when all three fail.
 */
package unnamed

import android.content.Context
import android.content.ContextWrapper
import android.view.View
import androidx.activity.OnBackPressedDispatcherOwner
import androidx.activity.R
import androidx.compose.runtime.Composable
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView

@Composable
fun findBackPressedOwner(): OnBackPressedDispatcherOwner? {
    var onBackPressedOwner = LocalBackPressedOwner.current
    if (onBackPressedOwner == null) {
        var view: View? = LocalView.current
        // Walks upward until a view carries the owner tag, or until the parent is not a View,
        // which ends the loop at the root.
        while (view != null) {
            onBackPressedOwner =
                view.getTag(R.id.view_tree_on_back_pressed_dispatcher_owner) as? OnBackPressedDispatcherOwner
            if (onBackPressedOwner == null) {
                view = view.treeParent() as? View
            } else {
                break
            }
        }
    }

    // If we still don't have one, check from our context
    if (onBackPressedOwner == null) {
        fun Context.findOwner(): OnBackPressedDispatcherOwner? {
            var context = this
            // Unwraps base contexts until one is the owner, stopping at the first context that is
            // not a ContextWrapper.
            while (context is ContextWrapper) {
                if (context is OnBackPressedDispatcherOwner) {
                    return context
                }
                context = context.baseContext
            }
            return null
        }

        onBackPressedOwner = LocalContext.current.findOwner()
    }
    return onBackPressedOwner
}

val LocalBackPressedOwner = compositionLocalOf<OnBackPressedDispatcherOwner?> { null }
