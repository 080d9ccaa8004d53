package unnamed

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.solrilin.fitbitandroid.management.EventWaterSurveyAnswer
import com.solrilin.fitbitandroid.management.EventWaterSurveyEditGoal
import kotlin.math.roundToInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The hydration survey's answers (WaterSurveyRoute steps water1 to water5) and the daily goal the
 * analysis recommends from them, in ml.
 */
data class WaterSurveyState(
    val weightKg: Int = 60,
    val active: Boolean = false,
    val sweatsALot: Boolean = false,
    val thirstyQuickly: Boolean = false,
    val drinksCaffeine: Boolean = false,
    val goal: Float = 0f,
)

/**
 * The water-habit survey's view model (view model slot 5): it keeps the answers, computes the
 * recommended daily amount on the analysis route and saves the chosen goal where the water
 * history reads it (HealthDataRepository.updateWaterPortionGoal, pref waterGoalCached).
 */
class PermissionManager(
    application: Application,
    val repository: HealthDataRepository,
    val savedStateHandle: SavedStateHandle,
) : AndroidViewModel(application) {
    val surveyState = MutableStateFlow(WaterSurveyState())

    /** True once the user changed the recommended goal on the goal_set route. */
    var isEditing = false
    var pendingJob: Job? = null

    /**
     * WaterSurveyAction codes: 0 the weight in kg ([value]), 1/2 light or active days, 3/4 little
     * or much sweat, 5/6 thirsty quickly or slowly, 7/8 caffeine or alcohol yes or no.
     */
    fun answer(code: Int, value: Int = 0) {
        surveyState.update {
            when (code) {
                0 -> it.copy(weightKg = value)
                1, 2 -> it.copy(active = code == 2)
                3, 4 -> it.copy(sweatsALot = code == 4)
                5, 6 -> it.copy(thirstyQuickly = code == 5)
                else -> it.copy(drinksCaffeine = code == 7)
            }
        }
        val screen = when (code) {
            0 -> "water1"
            1, 2 -> "water2"
            3, 4 -> "water3"
            5, 6 -> "water4"
            else -> "water5"
        }
        ErrorReporter.postEvent(EventWaterSurveyAnswer(screen, if (code == 0) value.toString() else code.toString()))
    }

    /** The analysis route: the recommended goal replaces the shown one. */
    fun analyse(): Float {
        val goal = recommendedGoal(surveyState.value)
        isEditing = false
        surveyState.update { it.copy(goal = goal) }
        return goal
    }

    fun editGoal(goal: Float) {
        isEditing = true
        surveyState.update { it.copy(goal = goal) }
    }

    /** The goal_set route's confirm: the goal is stored, then [onSaved] runs on the main thread. */
    fun setGoal(onSaved: () -> Unit = {}) {
        val goal = surveyState.value.goal
        ErrorReporter.postEvent(EventWaterSurveyEditGoal(isEditing))
        // Only one save runs at a time.
        pendingJob?.cancel()
        pendingJob = viewModelScope.launch(Dispatchers.IO) {
            repository.updateWaterPortionGoal(goal)
            launch(Dispatchers.Main) { onSaved() }
        }
    }

    companion object {
        /**
         * 33 ml per kg of body weight, +500 ml for active days, +500 ml for heavy sweating, +250 ml
         * for a quick thirst and +250 ml with caffeine or alcohol; rounded to 50 ml, kept within
         * 1500 to 4500 ml.
         */
        @JvmStatic
        fun recommendedGoal(state: WaterSurveyState): Float {
            var ml = state.weightKg * 33.0
            if (state.active) ml += 500
            if (state.sweatsALot) ml += 500
            if (state.thirstyQuickly) ml += 250
            if (state.drinksCaffeine) ml += 250
            val rounded = (ml / 50).roundToInt() * 50
            return rounded.coerceIn(1500, 4500).toFloat()
        }
    }
}
