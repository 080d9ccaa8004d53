/*
 * Shows one page of a water survey, picked by index. Page 0 is a SurveyCard seeded with the stored
 * weight, and the other pages are two-choice SurveyQuestion pages. Each composition logs a
 * page-view event. Every answer goes through a WaterSurveyAction, which pairs a fixed code with
 * the chosen value for PermissionManager.answer.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.solrilin.fitbitandroid.R
import com.solrilin.fitbitandroid.ui.waterreminder.dailyhabits.SurveyCard
import com.solrilin.fitbitandroid.ui.waterreminder.dailyhabits.SurveyQuestion
import com.solrilin.fitbitandroid.management.EventWaterSurveyView

class WaterSurveyRoute(
    val state: PermissionManager,
    val onFinish: () -> Unit,
    val index: Int,
) {
    @Composable
    fun Content() {
        // Any index outside 0 to 3, negatives included, falls to the last page, which logs water5.
        when (index) {
            0 -> {
                AnalyticsTracker.logEvent(EventWaterSurveyView("water1"))
                // Keyed on state, the action survives recomposition and is rebuilt only when the
                // PermissionManager instance changes.
                val mini = remember(state) { WaterSurveyAction(state, 0) }
                // Page 0 gets a remembered wrapper around onFinish, while the other pages pass
                // onFinish directly.
                val finish = remember(onFinish) { { onFinish() } }
                SurveyCard(state.surveyState.value.weightKg, mini, finish)
            }

            1 -> {
                AnalyticsTracker.logEvent(EventWaterSurveyView("water2"))
                // Answer codes run 1 to 8 in page order, two per question, which leaves code 0 for
                // the weight card.
                val small = remember(state) { WaterSurveyAction(state, 1) }
                val medium = remember(state) { WaterSurveyAction(state, 2) }
                SurveyQuestion(
                    R.string.msg_survey_activity_title,
                    R.string.msg_survey_activity_light, R.string.msg_survey_activity_active,
                    small,
                    medium,
                    onFinish,
                )
            }

            2 -> {
                AnalyticsTracker.logEvent(EventWaterSurveyView("water3"))
                val fast = remember(state) { WaterSurveyAction(state, 3) }
                val severe = remember(state) { WaterSurveyAction(state, 4) }
                SurveyQuestion(
                    R.string.msg_survey_sweat_title,
                    R.string.msg_survey_sweat_little, R.string.msg_survey_sweat_much,
                    fast,
                    severe,
                    onFinish,
                )
            }

            3 -> {
                AnalyticsTracker.logEvent(EventWaterSurveyView("water4"))
                val veryQuick = remember(state) { WaterSurveyAction(state, 5) }
                val slow = remember(state) { WaterSurveyAction(state, 6) }
                SurveyQuestion(
                    R.string.msg_survey_thirst_title,
                    R.string.msg_survey_thirst_quick, R.string.msg_survey_thirst_slow,
                    veryQuick,
                    slow,
                    onFinish,
                )
            }

            else -> {
                AnalyticsTracker.logEvent(EventWaterSurveyView("water5"))
                val yes = remember(state) { WaterSurveyAction(state, 7) }
                val no = remember(state) { WaterSurveyAction(state, 8) }
                SurveyQuestion(
                    R.string.msg_survey_caffeine_title,
                    R.string.msg_survey_yes, R.string.msg_survey_no,
                    yes,
                    no,
                    onFinish,
                )
            }
        }
    }
}

/** One survey answer: [code] as PermissionManager.answer reads it, with the weight for code 0. */
class WaterSurveyAction(val state: PermissionManager, val code: Int) : (Int) -> Unit {
    /**
     * Called with the value picked in the UI, which is sent to answer together with the code fixed
     * at construction.
     */
    override fun invoke(value: Int) {
        state.answer(code, value)
    }
}
