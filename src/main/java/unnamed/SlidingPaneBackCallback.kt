package unnamed

import android.view.View
import androidx.slidingpanelayout.widget.SlidingPaneLayout

/**
 * A [BackPressCallback] that passes back button presses on to the given
 * [androidx.slidingpanelayout.widget.SlidingPaneLayout] and registers itself
 * with the layout's listeners.
 *
 * @param slidingPaneLayout The layout that handles the back button press
 */
class SlidingPaneBackCallback(
    val slidingPaneLayout: SlidingPaneLayout
) : BackPressCallback(true), PaneSlideListener {
    init {
        // The callback registers itself with the layout when it is built. It is enabled only
        // while the pane can slide and is open, and the listener calls below keep it so.
        slidingPaneLayout.n.add(this)
        isEnabled = slidingPaneLayout.isSlideable && slidingPaneLayout.isOpen
    }

    override fun handleOnBackPressed() {
        slidingPaneLayout.a()
    }

    override fun onPanelSlide(panel: View, slideOffset: Float) {
    }

    override fun onPanelOpened(panel: View) {
        isEnabled = true
    }

    override fun onPanelClosed(panel: View) {
        isEnabled = false
    }
}
