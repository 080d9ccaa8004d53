package unnamed

import android.os.Bundle

/**
 * A base screen's one setup hook: the bases call it once the view exists, with the saved state.
 */
interface LayoutProvider {
    fun setupView(savedInstanceState: Bundle?)
}
