package unnamed

import com.solrilin.fitbitandroid.data.local.entities.WaterPortion
import com.solrilin.fitbitandroid.ui.history.water.views.HistoryWaterFragment

/**
 * What the water sheets hand back to the water screen, chosen by [kind]: 1 a portion picked in
 * DialogWaterChoosePortionBottomSheet (it becomes the selected portion, one of it), 2 a goal typed
 * in DialogWaterGoalBottomSheet (kept as the daily goal).
 */
class HistoryWaterCallback(val fragment: HistoryWaterFragment, val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            1 -> {
                val portion = value as WaterPortion
                fragment.viewModel.selectPortion(WaterPortionModel(portion.amount, 1, portion.portionType))
            }
            else -> fragment.viewModel.saveWaterGoal(value as Float)
        }
    }
}
