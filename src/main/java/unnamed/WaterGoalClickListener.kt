package unnamed

import android.view.View
import androidx.lifecycle.viewModelScope
import com.solrilin.fitbitandroid.R
import com.solrilin.fitbitandroid.data.local.entities.PortionType
import com.solrilin.fitbitandroid.data.local.entities.WaterPortion
import com.solrilin.fitbitandroid.databinding.DialogWaterChoosePortionBinding
import com.solrilin.fitbitandroid.databinding.DialogWaterGoalBinding
import com.solrilin.fitbitandroid.ui.history.water.views.DialogWaterChoosePortionBottomSheet
import com.solrilin.fitbitandroid.ui.history.water.views.DialogWaterGoalBottomSheet
import kotlinx.coroutines.launch

/**
 * The OK buttons of the water sheets, chosen by [kind]: 2 the goal sheet (a typed goal above zero
 * goes to its callback), 17 the portion sheet (a typed amount is kept as a custom portion and
 * becomes the selected one). Both sheets close; empty input saves nothing.
 */
class WaterGoalClickListener(val kind: Int, val binding: Any, val sheet: Any) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            2 -> {
                val dialog = sheet as DialogWaterGoalBottomSheet
                val goal = (binding as DialogWaterGoalBinding).input.text.toString().toFloatOrNull()
                if (goal != null && goal > 0f) {
                    dialog.callback?.invoke(goal)
                }
                dialog.dismissAllowingStateLoss()
            }
            else -> {
                val dialog = sheet as DialogWaterChoosePortionBottomSheet
                val input = (binding as DialogWaterChoosePortionBinding).input.text.toString()
                val amount = input.toFloatOrNull()
                if (amount != null) {
                    val viewModel = dialog.portionViewModel
                    val name = dialog.resources.getString(R.string.msg_portion_custom)
                    // The save does not hold the sheet open; the next list load shows it.
                    viewModel.viewModelScope.launch(viewModel.dispatchers.io) {
                        viewModel.saveCustomPortion(amount, name)
                    }
                    dialog.callback?.invoke(WaterPortion(amount, PortionType.CUSTOM))
                }
                dialog.dismissAllowingStateLoss()
            }
        }
    }
}
