package unnamed

import com.solrilin.fitbitandroid.data.local.entities.WaterPortion
import com.solrilin.fitbitandroid.ui.history.water.views.DialogWaterChoosePortionBottomSheet

/**
 * A portion row tapped in the portion sheet ([kind] 6): the portion goes to the sheet's callback
 * and the sheet closes.
 */
class FragmentValueHandler(val sheet: DialogWaterChoosePortionBottomSheet, val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val portion = value as? WaterPortion ?: return
        sheet.callback?.invoke(portion)
        sheet.dismissAllowingStateLoss()
    }
}
