package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.solrilin.fitbitandroid.management.EventWaterSurveyView

/**
 * Selects one of five survey steps by index. Any index other than 0 to 3 shows the last step.
 */
class WaterSurveyRoute(
    val state: ArgsHolder,
    val onFinish: () -> Unit,
    val index: Int,
) : @Composable (Any, MapEntryItem) -> Unit {
    @Composable
    override fun invoke(scope: Any, entry: MapEntryItem) {
        when (index) {
            0 -> {
                AnalyticsTracker2.logEvent(EventWaterSurveyView("water1"))
                // Keyed on state, so the action is rebuilt only when state changes. Across the
                // steps the answers map to codes 0 to 8 in order.
                val mini = remember(state) { WaterSurveyAction(state, 0) }
                // Keyed on onFinish, so SurveyCard gets the same callback instance across
                // recompositions until onFinish changes.
                val finish = remember(onFinish) { { onFinish() } }
                SurveyCard(null, mini, finish)
            }

            1 -> {
                AnalyticsTracker2.logEvent(EventWaterSurveyView("water2"))
                val small = remember(state) { WaterSurveyAction(state, 1) }
                val medium = remember(state) { WaterSurveyAction(state, 2) }
                CoroutineCancellation.showSurvey(
                    null,
                    null,
                    small,
                    medium,
                    onFinish,
                )
            }

            2 -> {
                AnalyticsTracker2.logEvent(EventWaterSurveyView("water3"))
                val fast = remember(state) { WaterSurveyAction(state, 3) }
                val severe = remember(state) { WaterSurveyAction(state, 4) }
                KeyBuilder.showSurvey(
                    null,
                    null,
                    fast,
                    severe,
                    onFinish,
                )
            }

            3 -> {
                AnalyticsTracker2.logEvent(EventWaterSurveyView("water4"))
                val veryQuick = remember(state) { WaterSurveyAction(state, 5) }
                val slow = remember(state) { WaterSurveyAction(state, 6) }
                SurveyPrompt.show(
                    null,
                    null,
                    veryQuick,
                    slow,
                    onFinish,
                )
            }

            else -> {
                AnalyticsTracker2.logEvent(EventWaterSurveyView("water5"))
                val yes = remember(state) { WaterSurveyAction(state, 7) }
                val no = remember(state) { WaterSurveyAction(state, 8) }
                UiHelpers.endOfDaySection(
                    null,
                    null,
                    yes,
                    no,
                    onFinish,
                )
            }
        }
    }
}
