/*
 * Pairs a water portion with the observable value its item binds to.
 */
package unnamed

import com.solrilin.fitbitandroid.data.local.entities.WaterPortion

data class ViewBinderModel(
    @JvmField val waterPortionModel: WaterPortion,
    @JvmField val itemClickLiveData: ObservableValue
)
