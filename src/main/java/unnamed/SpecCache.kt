/*
 * Caches Compose box measure policies keyed by the nine standard alignments, with one map per
 * value of the boolean flag, both built eagerly when the object initializes. getSpec reads the map
 * for the flag and builds a fresh policy for any other alignment. rememberSpec returns a shared
 * instance for top-start with the flag false, and otherwise remembers one policy per alignment and
 * flag pair across recompositions. drawPainter places a measured child at the offset its chosen
 * alignment gives inside the content size.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import java.util.HashMap

object SpecCache {

    val lightCache = buildSpecMap(isLight = true)
    val darkCache = buildSpecMap(isLight = false)

    fun buildSpecMap(isLight: Boolean): HashMap<Alignment, MeasurePolicy> =
        HashMap<Alignment, MeasurePolicy>(9).apply {
            putSpec(isLight, Alignment.TopStart)
            putSpec(isLight, Alignment.TopCenter)
            putSpec(isLight, Alignment.TopEnd)
            putSpec(isLight, Alignment.CenterStart)
            putSpec(isLight, Alignment.Center)
            putSpec(isLight, Alignment.CenterEnd)
            putSpec(isLight, Alignment.BottomStart)
            putSpec(isLight, Alignment.BottomCenter)
            putSpec(isLight, Alignment.BottomEnd)
        }

    fun HashMap<Alignment, MeasurePolicy>.putSpec(isLight: Boolean, mode: Alignment) {
        this[mode] = BoxMeasurePolicy(mode, isLight)
    }

    fun getSpec(mode: Alignment, isLight: Boolean): MeasurePolicy {
        val map = if (isLight) lightCache else darkCache
        // Alignments outside the nine, such as BiasAlignment(0.5f, 0f), miss the map and get a
        // new, uncached policy on every call.
        return map[mode] ?: BoxMeasurePolicy(mode, isLight)
    }

    val fallbackSpec: BoxMeasurePolicy = BoxMeasurePolicy(Alignment.TopStart, false)
    val defaultEffect: SimpleMeasurePolicy = SimpleMeasurePolicy.DEFAULT

    @Composable
    fun rememberSpec(mode: Alignment, isLight: Boolean): BoxMeasurePolicy {
        // The top-start, non-propagating policy is shared instead of remembered.
        if (mode == Alignment.TopStart && !isLight) return fallbackSpec
        // Keyed on both arguments, so a change in either creates a new policy; unlike getSpec,
        // this path never reads the cached maps.
        return remember(mode, isLight) { BoxMeasurePolicy(mode, isLight) }
    }

    @Composable
    fun Wrap(modifier: Modifier) {
        // Emits a childless layout node measured by the shared default policy.
        Layout(modifier = modifier, measurePolicy = defaultEffect)
    }

    // Places a child inside the box, preferring the child's own alignment when it has one.
    fun drawPainter(placementScope: Placeable.PlacementScope, placeable: Placeable, measurable: Measurable, layoutDirection: LayoutDirection, contentWidth: Int, contentHeight: Int, alignment: Alignment) {
        val colorStop = measurable.parentData as? ChildAlignmentData
        val reuseColors = colorStop?.alignment ?: alignment
        with(placementScope) {
            // align derives the offset from the size difference. A 40×20 child in 100×100 content
            // with Center lands at (30, 40), and Start and End mirror horizontally under RTL.
            placeable.place(reuseColors.align(IntSize(placeable.width, placeable.height), IntSize(contentWidth, contentHeight), layoutDirection))
        }
    }
}
