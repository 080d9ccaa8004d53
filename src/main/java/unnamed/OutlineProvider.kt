/*
 * Supplies view outlines chosen by type: a full-size, fully transparent rectangle for types 0 and
 * 1, or the view's own outline for type 2.
 */
package unnamed

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider

class OutlineProvider(
    @JvmField val type: Int
) : ViewOutlineProvider() {
    override fun getOutline(view: View, quadOutline: Outline) {
        when (type) {
            0, 1 -> {
                quadOutline.setRect(0, 0, view.width, view.height)
                quadOutline.alpha = 0f
            }
            // A view that is not an OutlinedView, or that has no outline, leaves the outline
            // unchanged.
            2 -> if (view is OutlinedView) {
                view.outline?.let { quadOutline.set(it) }
            }
            else -> {
                ComposeLayers.layerOf(view)
                throw NullPointerException()
            }
        }
    }
}
