/*
 * Supplies top-level composable content for a screen chosen by caseIndex, casting the single
 * captured value to the type that case needs. Case 1 reads the store items from the
 * DirectStoreOctActivity view model and passes them, with four remembered callbacks, to
 * directStoreScreen. Case 2 builds a saved HabitNavController, decides shouldShow from premium
 * status and the current route, and wraps HabitTrackerContentLambda in the app theme. The default
 * case collects the reminder activity's premium flag and wraps ReminderComposeLambda in the app
 * theme. In cases 1 and 2 and the default, rendering is skipped when the mask's low two bits equal
 * 2 and the composer allows it.
 */
package unnamed

import android.content.Context

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt

import com.solrilin.fitbitandroid.ui.directstore.oct.DirectStoreOctActivity
import com.solrilin.fitbitandroid.ui.waterreminder.dailyhabits.HabitTracker
import com.solrilin.fitbitandroid.ui.waterreminder.reminder.ReminderActivity

import java.util.Arrays

import kotlin.Unit
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2
import kotlin.reflect.KFunction

class ScreenContentLambda2(
    val captured: Any?,
    val caseIndex: Int
) : Function2<Any?, Any?, Unit> {
    override fun invoke(p1: Any?, p2: Any?) {
        when (caseIndex) {
        0 -> {
val p1Cast = p1 as ComposeScope
val p2Int = (p2 as Number).toInt()
val changed = (p2Int and 0x3) != 2
if ((p1Cast as ComposeRowScope).shouldExecute(p2Int and 0x1, changed)) {
    throw NullPointerException()
}
p1Cast.skipToGroupEnd()
        }
        1 -> {
val p1Cast = p1 as ComposeScope
val p2Int = (p2 as Number).toInt()
val activity = captured as DirectStoreOctActivity
// Example: p2 = 2 may skip, while p2 = 3 or 0 always renders.
if ((p2Int and 0x3) == 2 && (p1Cast as ComposeRowScope).isSkipping()) {
    (p1Cast as ComposeRowScope).skipToGroupEnd()
} else {
    // The items list is read straight through casts, so the view model's itemsState must be a
    // ValueState holding a List.
    val uiState = ((activity.viewModel.value as DirectStoreViewModel).itemsState as ValueState).value as List<*>
    (p1Cast as ComposeRowScope).startReplaceGroup(-1774510405)
    val changed1 = p1Cast.changedInstance(activity)
    var rv = p1Cast.rememberedValue()
    if (changed1 || rv === ComposerSlots.empty) {
        // onNextAction is wrapped as a function reference so it can be passed on as a Function0.
        // Like the other three callbacks, it is rebuilt only when the activity instance changes or
        // the slot is empty.
        val qcr = SettingActions(0, activity, DirectStoreOctActivity::class.java, "onNextAction", "onNextAction()V", 0, 1)
        p1Cast.updateRememberedValue(qcr)
        rv = qcr
    }
    val kCallableOnNext = rv as KFunction<*>
    p1Cast.end(false)
    p1Cast.startReplaceGroup(-1774513857)
    val changed2 = p1Cast.changedInstance(activity)
    var rv1 = p1Cast.rememberedValue()
    if (changed2 || rv1 === ComposerSlots.empty) {
        rv1 = DispatchingFunction1(activity, 7)
        p1Cast.updateRememberedValue(rv1)
    }
    val kCallableOnClickItem = rv1 as Function1<*, *>
    p1Cast.end(false)
    p1Cast.startReplaceGroup(-1774508771)
    val changed3 = p1Cast.changedInstance(activity)
    var rv2 = p1Cast.rememberedValue()
    if (changed3 || rv2 === ComposerSlots.empty) {
        rv2 = DirectStoreCallback(activity, 0)
        p1Cast.updateRememberedValue(rv2)
    }
    val lambdaOnBack = rv2 as Function0<*>
    p1Cast.end(false)
    p1Cast.startReplaceGroup(-1774503048)
    val changed4 = p1Cast.changedInstance(activity)
    var rv3 = p1Cast.rememberedValue()
    if (changed4 || rv3 === ComposerSlots.empty) {
        rv3 = DirectStoreCallback(activity, 1)
        p1Cast.updateRememberedValue(rv3)
    }
    val lambdaOnCloseClicked = rv3 as Function0<*>
    p1Cast.end(false)
    CoroutineUtils2.directStoreScreen(null, uiState, kCallableOnClickItem, lambdaOnBack, lambdaOnCloseClicked, kCallableOnNext as Function0<*>, p1Cast, 0)
}
        }
        2 -> {
val p1Cast = p1 as ComposeScope
val p2Int = (p2 as Number).toInt()
val tracker = captured as HabitTracker
if ((p2Int and 0x3) == 2 && (p1Cast as ComposeRowScope).isSkipping()) {
    (p1Cast as ComposeRowScope).skipToGroupEnd()
} else {
    val context = (p1Cast as ComposeRowScope).consume(AndroidCompositionLocals_androidKt.b) as Context
    // With zero inputs, the rememberSaved call gets no keys: only the StateSaver built from
    // saveCallback and a ContextLambda, plus a factory remembered per Context.
    val args = arrayOf<SaveKey>()
    val inputs = Arrays.copyOf(args, 0)
    val onPurchase = ComposeCallbacks.saveCallback
    val activityIntent = ContextLambda(context, 1)
    val autoPreviewIntent = StateSaver(onPurchase, 16, activityIntent, false)
    val changed5 = p1Cast.changedInstance(context)
    var rv4 = p1Cast.rememberedValue()
    if (changed5 || rv4 === ComposerSlots.empty) {
        rv4 = DispatchLambda2(context, 20)
        p1Cast.updateRememberedValue(rv4)
    }
    val previewActivity = IntentFactory.rememberSaved(inputs, autoPreviewIntent, rv4 as Function0<*>, p1Cast, 0, 4) as HabitNavController
    val collectStateResult = androidx.compose.runtime.d.a(previewActivity.currentEntryFlow, null, null, p1Cast, 48, 2)
    // Premium status is collected with false as its starting value.
    val isPremiumState = IntentFactory.collectState(tracker.billingClientManager.isPremium, false, p1Cast, 48)
    var shouldShow = false
    if (isPremiumState.value == false) {
        val code = collectStateResult.value as MapEntryItem?
        val route = code?.destination?.route
        // Examples: premium users never get shouldShow, and with no route it stays false. With the
        // flag true, "analysis" gives true and "goal_set" gives false. With the flag false, both
        // give false and any other route gives true.
        if (route != null) {
            var analysisCounts = false
            try {
                // If reading the flag throws, it stays false and the stricter route rule applies.
                analysisCounts = RemoteConfigDefaults.analysisRouteFlag.second as Boolean
            } catch (e: Exception) {}
            // The flag decides whether the "analysis" route also hides the content
            shouldShow = if (analysisCounts) route != "goal_set" else route !in setOf("analysis", "goal_set")
        }
    }
    p1Cast.startReplaceGroup(1420998066)
    val sizeState = p1Cast.rememberedValue()
    var sizeState1 = sizeState
    if (sizeState === ComposerSlots.empty) {
        // ScreenState is created once per composition slot and handed to the themed content as
        // size.
        sizeState1 = ScreenState()
        p1Cast.updateRememberedValue(sizeState1)
    }
    val size = sizeState1 as ScreenState
    p1Cast.end(false)
    ThemeWrapper.appTheme(
        false,
        ComposableLambdas.rememberLambda(289343975, p1Cast, HabitTrackerContentLambda(previewActivity, size, tracker, shouldShow)),
        p1Cast,
        48
    )
}
        }
        else -> {
val p1Cast = p1 as ComposeScope
val p2Int = (p2 as Number).toInt()
val activity = captured as ReminderActivity
if ((p2Int and 0x3) == 2 && (p1Cast as ComposeRowScope).isSkipping()) {
    (p1Cast as ComposeRowScope).skipToGroupEnd()
} else {
    // Premium status is collected with false as its starting value and passed into
    // ReminderComposeLambda together with the activity.
    val isPremiumState_1 = IntentFactory.collectState(activity.billingClientManager.isPremium, false, p1Cast, 48)
    ThemeWrapper.appTheme(
        false,
        ComposableLambdas.rememberLambda(-1714289737, p1Cast, ReminderComposeLambda(activity, isPremiumState_1)),
        p1Cast,
        48
    )
}
        }
        }
    }
}
