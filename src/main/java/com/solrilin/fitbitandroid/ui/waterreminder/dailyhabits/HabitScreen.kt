/*
 * Builds the water habit survey in Compose. A NavHost goes from the home route's survey steps to
 * analysis and then to goal_set, and every route shares one PermissionManager view model, so later
 * routes read answers given earlier. The home route keeps its step index in saveable state and
 * moves it on after each answer until LAST_SURVEY_STEP, then navigates. AnalysisRoute asks the
 * view model to compute the goal and shows surveyState. GoalSetRoute adjusts and saves that goal,
 * then lets HabitTracker turn the reminder on or close.
 */
package com.solrilin.fitbitandroid.ui.waterreminder.dailyhabits

import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Slider
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.solrilin.fitbitandroid.R
import com.solrilin.fitbitandroid.ui.waterreminder.theme.AppTheme
import com.solrilin.fitbitandroid.ui.waterreminder.theme.LocalAppTypography
import kotlin.math.roundToInt
import unnamed.PermissionManager
import unnamed.WaterSurveyRoute

/** The last survey step of the home route; its answer leads to the analysis. */
const val LAST_SURVEY_STEP = 4

/**
 * The habit tracker's routes (ScreenContentLambda2 case 2): "home" walks through the survey,
 * "analysis" computes the recommended daily amount and "goal_set" saves it as the water goal.
 */
@Composable
fun HabitScreen(tracker: HabitTracker) {
    AppTheme {
        val navController = rememberNavController()
        // Created once outside the NavHost and passed into each route, so all three routes work on
        // the same survey state.
        val survey: PermissionManager = viewModel()
        NavHost(
            navController,
            startDestination = "home",
            modifier = Modifier.fillMaxSize().background(Color.White).systemBarsPadding().padding(16.dp),
        ) {
            composable("home") {
                // rememberSaveable keeps the step across configuration changes. It runs from 0 to
                // LAST_SURVEY_STEP, five steps in all.
                var step by rememberSaveable { mutableIntStateOf(0) }
                // Steps 0 to 3 advance in place. Finishing step 4 pushes analysis, which leaves
                // home on the back stack.
                val onFinish: () -> Unit = {
                    if (step < LAST_SURVEY_STEP) step++ else navController.navigate("analysis")
                }
                // A new WaterSurveyRoute is built on each recomposition with the current step.
                WaterSurveyRoute(survey, onFinish, step).Content()
            }
            composable("analysis") {
                // Continue pushes goal_set on top of analysis.
                AnalysisRoute(survey) { navController.navigate("goal_set") }
            }
            composable("goal_set") {
                GoalSetRoute(survey, tracker)
            }
        }
    }
}

/** Survey step water1: the body weight in kg, then the next step. */
@Composable
fun SurveyCard(weightKg: Int, onWeight: (Int) -> Unit, onFinish: () -> Unit) {
    val typography = LocalAppTypography.current
    // Seeded from weightKg on the first composition only. A later weightKg does not reset it, and
    // nothing is passed up until Continue is pressed.
    var weight by remember { mutableFloatStateOf(weightKg.toFloat()) }
    Column(Modifier.fillMaxWidth()) {
        Text(stringResource(R.string.msg_survey_weight_title), style = typography.title)
        Spacer(Modifier.height(24.dp))
        // Shown rounded, so 72.6 shows as 73.
        Text("${weight.roundToInt()} ${stringResource(R.string.unit_kg)}", style = typography.itemTimeTitle)
        // The slider runs from 30 kg to 150 kg.
        Slider(value = weight, onValueChange = { weight = it }, valueRange = 30f..150f)
        Spacer(Modifier.height(24.dp))
        // onWeight gets the rounded value before onFinish moves on, so the answer is recorded
        // before the next step shows.
        Button(onClick = { onWeight(weight.roundToInt()); onFinish() }, Modifier.fillMaxWidth()) {
            Text(stringResource(R.string.msg_continue), style = typography.button)
        }
    }
}

/** A survey step with two answers; either one records its answer and goes on. */
@Composable
fun SurveyQuestion(
    @StringRes title: Int,
    @StringRes first: Int,
    @StringRes second: Int,
    onFirst: (Int) -> Unit,
    onSecond: (Int) -> Unit,
    onFinish: () -> Unit,
) {
    val typography = LocalAppTypography.current
    Column(Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(16.dp)) {
        Text(stringResource(title), style = typography.title)
        // Both answers pass 0 to their callbacks. The answer picked is told apart only by which
        // callback runs.
        OutlinedButton(onClick = { onFirst(0); onFinish() }, Modifier.fillMaxWidth()) {
            Text(stringResource(first), style = typography.button)
        }
        OutlinedButton(onClick = { onSecond(0); onFinish() }, Modifier.fillMaxWidth()) {
            Text(stringResource(second), style = typography.button)
        }
    }
}

/** The analysis route: the recommended amount from the answers. */
@Composable
fun AnalysisRoute(survey: PermissionManager, onNext: () -> Unit) {
    val typography = LocalAppTypography.current
    val state by survey.surveyState.collectAsState()
    // Keyed on the view model, so analyse runs when the route enters composition rather than on
    // each recomposition.
    LaunchedEffect(survey) { survey.analyse() }
    Column(Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
        Text(stringResource(R.string.msg_survey_analysis_title), style = typography.goalTitle)
        Spacer(Modifier.height(24.dp))
        // The computed goal, rounded to whole ml.
        Text("${state.goal.roundToInt()} ${stringResource(R.string.msg_unit_water_ml)}", style = typography.percentText)
        Text(stringResource(R.string.msg_daily_goal_des), style = typography.subTitle)
        Spacer(Modifier.height(24.dp))
        Button(onClick = onNext, Modifier.fillMaxWidth()) {
            Text(stringResource(R.string.msg_continue), style = typography.button)
        }
    }
}

/**
 * The goal_set route: the goal can be moved by 250 ml before it is set; once set, the tracker can
 * turn the reminder on (TaskDispatcher case 8) or close.
 */
@Composable
fun GoalSetRoute(survey: PermissionManager, tracker: HabitTracker) {
    val typography = LocalAppTypography.current
    val state by survey.surveyState.collectAsState()
    // Saveable, so it survives configuration changes. It turns true only when setGoal calls back.
    var saved by rememberSaveable { mutableStateOf(false) }
    Column(Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
        Text(stringResource(if (saved) R.string.msg_goal_set_title else R.string.msg_set_your_drink_goal), style = typography.goalTitle)
        Spacer(Modifier.height(24.dp))
        Row(verticalAlignment = Alignment.CenterVertically) {
            // Minus steps down by 250 ml but stops at 500: from 600 it goes to 500, and from 500
            // it stays at 500. Plus has no upper bound. Both buttons are disabled once the goal is
            // saved.
            TextButton(enabled = !saved, onClick = { survey.editGoal((state.goal - 250f).coerceAtLeast(500f)) }) { Text("-", style = typography.title) }
            Text("${state.goal.roundToInt()} ${stringResource(R.string.msg_unit_water_ml)}", style = typography.percentText)
            TextButton(enabled = !saved, onClick = { survey.editGoal(state.goal + 250f) }) { Text("+", style = typography.title) }
        }
        Spacer(Modifier.height(24.dp))
        if (!saved) {
            // The set button gives way to the reminder choices only after setGoal's callback sets
            // saved.
            Button(onClick = { survey.setGoal { saved = true } }, Modifier.fillMaxWidth()) {
                Text(stringResource(R.string.msg_set_water_intake_goal), style = typography.button)
            }
        } else {
            Text(stringResource(R.string.msg_daily_goal_footer), style = typography.subTitle)
            Spacer(Modifier.height(16.dp))
            Button(onClick = {
                // TaskDispatcher case 8: the reminder is turned on without waiting, then the tracker closes.
                tracker.viewModelLazy.value.enableReminder()
                tracker.finish()
            }, Modifier.fillMaxWidth()) {
                Text(stringResource(R.string.msg_survey_remind_me), style = typography.button)
            }
            // Closes without turning the reminder on.
            TextButton(onClick = { tracker.finish() }) { Text(stringResource(R.string.msg_maybe_later), style = typography.button) }
        }
    }
}
