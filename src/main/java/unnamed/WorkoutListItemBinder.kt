/*
 * Supplies the multitype adapter with the view holder for the workout list's native-ad row.
 * onCreateViewHolder wraps the inflated data binding in a BindingViewHolder, and onBindViewHolder
 * hands each NativeAdViewModel to that holder.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.drakeet.multitype.ItemViewBinder
import com.solrilin.fitbitandroid.R
import com.solrilin.fitbitandroid.databinding.ItemWorkoutNativeAdBinding

/** The native-ad row of the workout section list (item_workout_native_ad), bound to its [NativeAdViewModel]. */
class WorkoutListItemBinder : ItemViewBinder<NativeAdViewModel, BindingViewHolder>() {
    /**
     * Inflated with attachToRoot set to false, because the RecyclerView attaches the row itself.
     */
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder =
        BindingViewHolder(DataBindingUtil.inflate<ItemWorkoutNativeAdBinding>(inflater, R.layout.item_workout_native_ad, parent, false))

    override fun onBindViewHolder(holder: BindingViewHolder, item: NativeAdViewModel) {
        holder.bindViewModel(item)
    }
}
