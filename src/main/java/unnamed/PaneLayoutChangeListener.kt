/*
 * A one-shot layout listener that, after the first layout pass, sets the fragment's back callback
 * from the sliding pane's state.
 */
package unnamed

import android.view.View
import androidx.navigation.fragment.AbstractListDetailFragment
import androidx.slidingpanelayout.widget.SlidingPaneLayout

class PaneLayoutChangeListener(
    val listDetailFragment: AbstractListDetailFragment,
    val slidingPane: SlidingPaneLayout
) : View.OnLayoutChangeListener {

    override fun onLayoutChange(
        view: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        // Removed first, so later layouts never reset the callback.
        view.removeOnLayoutChangeListener(this)
        val slidingPane = this.slidingPane
        // The !! throws NullPointerException when c is null, and the callback is enabled only when
        // both e and d() hold.
        val onBackPressedCallback = listDetailFragment.c!!
        onBackPressedCallback.isEnabled = slidingPane.e && slidingPane.d()
    }
}
