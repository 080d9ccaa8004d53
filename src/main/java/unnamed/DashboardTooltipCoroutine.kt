/*
 * Runs one of two dashboard tasks, chosen by variant. Variant 0 returns at once. Variant 1 waits
 * two seconds and then points a showcase tooltip at the first child view of the dashboard list.
 * The tooltip uses an inflated custom layout on a transparent background, a mask colour from
 * resources, bottom gravity and no shape padding, and it dismisses on touch. Dismissal enables
 * layout for the list again and unlocks the tabs when the activity is a MainActivity.
 */
package unnamed

import android.graphics.Color
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import com.solrilin.fitbitandroid.R
import com.solrilin.fitbitandroid.databinding.FragmentDashBoardBinding
import com.solrilin.fitbitandroid.ui.MainActivity
import com.solrilin.fitbitandroid.ui.dashboard.DashBoardFragment
import kotlinx.coroutines.delay
import uk.co.deanwild.materialshowcaseview.IShowcaseListener
import uk.co.deanwild.materialshowcaseview.MaterialShowcaseView
import uk.co.deanwild.materialshowcaseview.ShowcaseTooltip

class DashboardTooltipCoroutine {
    /**
     * Set by the constructor that is called: the binding-first order gives 1 (tooltip) and the
     * fragment-first order gives 0.
     */
    val variant: Int
    val binding: FragmentDashBoardBinding
    val fragment: DashBoardFragment

    constructor(binding: FragmentDashBoardBinding, fragment: DashBoardFragment, completion: Any?) {
        variant = 1
        this.binding = binding
        this.fragment = fragment
    }

    constructor(fragment: DashBoardFragment, binding: FragmentDashBoardBinding, completion: Any?) {
        variant = 0
        this.fragment = fragment
        this.binding = binding
    }

    suspend fun run() {
        if (variant == 0) {
            // The ads manager keeps no state flow per banner slot (AdSlot, AdStateStream and the
            // banner collector are declared nowhere): with no slot for the key nothing is
            // collected, as in the original.
            return
        }
        // If after two seconds the list has no child at index 0, or the fragment has no activity,
        // the coroutine ends without showing anything.
        delay(2000L)
        // getChildAt returns the first attached child view, which need not be the adapter's first
        // item once the list has scrolled.
        val firstChild = binding.recyclerView.getChildAt(0) ?: return
        val context = fragment.activity ?: return
        val tooltip = ShowcaseTooltip.build(context)
            .customView(LayoutInflater.from(context).inflate(R.layout.view_tooltip_one, null, false))
            .color(Color.TRANSPARENT)
        MaterialShowcaseView.Builder(context)
            .setTarget(firstChild)
            .setGravity(android.view.Gravity.BOTTOM)
            .setToolTip(tooltip)
            .setMaskColour(ContextCompat.getColor(context, R.color.color_bg_instruction))
            .setDismissOnTouch(true)
            .setShapePadding(0)
            .setListener(object : IShowcaseListener {
                // Showing the tooltip changes nothing here; list and tabs change only on
                // dismissal.
                override fun onShowcaseDisplayed(view: MaterialShowcaseView) {}

                // The tabs and the list, held still while the tooltip shows, are released.
                override fun onShowcaseDismissed(view: MaterialShowcaseView) {
                    binding.recyclerView.suppressLayout(false)
                    (fragment.activity as? MainActivity)?.setTabsLocked(false)
                }
            })
            .show()
    }
}
