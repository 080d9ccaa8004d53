/*
 * Adds horizontal gaps between the columns of a vertical GridLayoutManager, with no gap on the
 * grid's outer edges; any other layout manager gets the default offsets.
 */
package unnamed

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class GridSpacingDecoration(
    val spacing: Int

) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        rect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val layoutManager = parent.layoutManager

        if (layoutManager is GridLayoutManager && layoutManager.orientation == GridLayoutManager.VERTICAL) {
            val spanCount = layoutManager.spanCount
            val position = parent.getChildAdapterPosition(view)
            val column = position % spanCount

            // Each inner edge gets half the spacing, so two neighbouring cells add up to the full
            // gap. With spacing 16 and 3 spans, the columns get (0,8), (8,8) and (8,0); top and
            // bottom are left untouched.
            rect.left = if (column == 0) 0 else this.spacing / 2
            rect.right = if (column == spanCount - 1) 0 else this.spacing / 2
        } else {
            super.getItemOffsets(rect, view, parent, state)
        }
    }
}
