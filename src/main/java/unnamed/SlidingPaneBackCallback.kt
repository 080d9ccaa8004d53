package unnamed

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
        // The callback registers itself with the layout when it is built, and it starts enabled
        // through BackPressCallback(true).
        slidingPaneLayout.n.add(this)
    }

    override fun handleOnBackPressed() {
        slidingPaneLayout.a()
    }
}
