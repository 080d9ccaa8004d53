/*
 * Handles a click on one SKU row, with variant choosing which adapter class target is cast to.
 * Each branch ignores NO_POSITION and looks up the item by position. Variants 0, 2 and 3 and the
 * fallback move promotedIndex to the clicked row and refresh the old and new rows. When locked is
 * false, a branch may notify its adapter's listener or log an analytics event, then calls
 * onItemSelected.
 */
package unnamed

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import co.solvaza.library.objects.SkuInfo
import com.solrilin.fitbitandroid.ui.directstore.two.DirectStoreTwoActivity

class SkuItemClickListener(
    val position: Int,
    val target: BaseListAdapter,
    val locked: Boolean,
    val onItemSelected: (position: Int, item: SkuInfo) -> Unit,
    // Selects which adapter kind `target` is and how its click is handled
    val variant: Int
) :
    View.OnClickListener {
    override fun onClick(view: View) {
        // A variant that does not match target's real class throws ClassCastException at the cast.
        when (variant) {
            0 -> with(target as PromotionListAdapter) {
                if (position == RecyclerView.NO_POSITION) return@with
                val oldPromotePos = promotedIndex
                promotedIndex = position
                // The highlight moves even when locked, and only the callbacks below are gated.
                // Example: promoted 2, click 5 refreshes rows 2 and 5, while clicking the promoted
                // row refreshes it twice.
                if (oldPromotePos != RecyclerView.NO_POSITION) notifyItemChanged(oldPromotePos)
                if (promotedIndex != RecyclerView.NO_POSITION) notifyItemChanged(promotedIndex)
                // An out-of-range position stops here after promotedIndex has already changed.
                val item = items.getOrNull(position) ?: return@with
                if (!locked) {
                    (payload as SelectionListener?)?.onSkuSelected(item)
                    onItemSelected(position, item)
                }
            }

            1 -> with(target as DirectStoreSkuBinder) {
                if (position == RecyclerView.NO_POSITION) return@with
                val item = items.getOrNull(position) ?: return@with
                if (!locked) {
                    onItemSelected(position, item)
                }
            }

            2 -> with(target as SkuAdapterTwo) {
                if (position == RecyclerView.NO_POSITION) return@with
                val oldPromotePos = promotedIndex
                promotedIndex = position
                if (oldPromotePos != RecyclerView.NO_POSITION) notifyItemChanged(oldPromotePos)
                if (promotedIndex != RecyclerView.NO_POSITION) notifyItemChanged(promotedIndex)
                val item = items.getOrNull(position) ?: return@with
                if (!locked) {
                    itemClickListener?.onSkuSelected(item)
                    onItemSelected(position, item)
                }
            }

            3 -> with(target as DirectStoreAdapter) {
                if (position == RecyclerView.NO_POSITION) return@with
                val oldPromotePos = promotedIndex
                promotedIndex = position
                if (oldPromotePos != RecyclerView.NO_POSITION) notifyItemChanged(oldPromotePos)
                if (promotedIndex != RecyclerView.NO_POSITION) notifyItemChanged(promotedIndex)
                val item = items.getOrNull(position) ?: return@with
                if (!locked) {
                    callback?.onSkuSelected(item)
                    onItemSelected(position, item)
                }
            }

            4 -> with(target as SkuGridAdapter) {
                if (position == RecyclerView.NO_POSITION) return@with
                val item = items.getOrNull(position) ?: return@with
                locked.let {
                    if (!it) {
                        // The event is logged only when callBackItemClick is non-null, and
                        // callBackItemClick itself is not called here.
                        callBackItemClick?.let {
                            AnalyticsTracker.logEvent("ds_setting_click")
                        }
                        onItemSelected(position, item)
                    }
                }
            }

            else -> with(target as PromotionListAdapter) {
                // Any variant outside 0–4 lands here, using PromotionListAdapter but reading
                // payload as a tracker rather than a selection listener.
                if (position == RecyclerView.NO_POSITION) return@with
                val oldPromotePos = promotedIndex
                promotedIndex = position
                if (oldPromotePos != RecyclerView.NO_POSITION) notifyItemChanged(oldPromotePos)
                if (promotedIndex != RecyclerView.NO_POSITION) notifyItemChanged(promotedIndex)
                val item = items.getOrNull(position) ?: return@with
                if (!locked) {
                    (payload as DirectStoreTwoTracker?)?.let {
                        // Adding 1 to the ordinal maps the first four action constants to events.
                        // Example: ordinal 1 gives 2, which logs the onboarding click, while a
                        // null chain or a higher ordinal logs nothing.
                        when ((it.activity as DirectStoreTwoActivity).directStoreData?.action?.ordinal?.plus(
                            1
                        )) {
                            1 -> AnalyticsTracker.logEvent("ds_setting_click")
                            2 -> AnalyticsTracker.logEvent("ds_onboarding_click")
                            3 -> AnalyticsTracker.logEvent("ds_first_click")
                            4 -> AnalyticsTracker.logEvent("ds_premium_limit_click")
                        }
                    }
                    onItemSelected(position, item)
                }
            }
        }
    }
}
