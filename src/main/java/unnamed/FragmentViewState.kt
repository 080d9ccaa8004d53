/*
 * Maps each of four view states onto an Android View: REMOVED detaches the view from its parent
 * ViewGroup, while VISIBLE, GONE and INVISIBLE only set the view's visibility flag.
 */
package unnamed

import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.t

/**
 * Represents states of fragment view.
 */
enum class FragmentViewState {
    REMOVED, VISIBLE, GONE, INVISIBLE;

    fun applyToView(view: View) {
        when (this) {
            // If the view has no parent, or its parent is not a ViewGroup, this case does nothing,
            // so applying REMOVED a second time has no effect.
            REMOVED -> {
                (view.parent as? ViewGroup) ?.let {
                    if (t.I(Log.VERBOSE)) {
                        view.toString()
                        it.toString()
                    }
                    it.removeView(view)
                }
            }

            VISIBLE -> {
                if (t.I(Log.VERBOSE)) {
                    view.toString()
                }
                view.visibility = View.VISIBLE
            }

            GONE -> {
                if (t.I(Log.VERBOSE)) {
                    view.toString()
                }
                view.visibility = View.GONE
            }

            // INVISIBLE hides the view but, unlike GONE, it still takes up its layout space.
            INVISIBLE -> {
                if (t.I(Log.VERBOSE)) {
                    view.toString()
                }
                view.visibility = View.INVISIBLE
            }


        }
    }
}
