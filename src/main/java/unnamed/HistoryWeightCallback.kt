package unnamed

import com.solrilin.fitbitandroid.ui.history.weight.views.HistoryWeightFragment

/** The weight goal chosen in DialogWeightGoalBottomSheet ([kind] 2), kept as the weight goal. */
class HistoryWeightCallback(val fragment: HistoryWeightFragment, val kind: Int) {
    fun inputData(value: Float) {
        fragment.viewModel.saveWeightGoal(value)
    }
}
