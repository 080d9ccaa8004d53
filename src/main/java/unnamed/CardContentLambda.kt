/*
 * Emits one of two composable layouts, chosen by caseIndex, from four captured values. Case 0
 * builds a row for one TimeValue item: an icon loaded from its iconRes, a spacer, its title in the
 * palette's text color, and then a part fed by its isSelected flag. The default case builds a
 * column. Its first child is a box holding ReminderContent, which is dimmed while the screen state
 * is disabled and may carry an extra overlay; an optional banner ad follows the box. Both cases
 * emit layout nodes directly through the composer, so every node or group that is started must be
 * ended, in matching order.
 */
package unnamed

import com.solrilin.fitbitandroid.ui.waterreminder.reminder.ReminderActivity
import com.solrilin.fitbitandroid.ui.waterreminder.theme.AppTypography

import kotlin.Unit
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.Intrinsics

class CardContentLambda(
    val captured1: Any?,
    val captured2: Any?,
    val captured3: Any?,
    val captured4: Any?,
    val caseIndex: Int
) : Function3<Any?, Any?, Any?, Unit> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        when (caseIndex) {
        0 -> {
val p1Cast = p1 as ColumnContentScope
val p2Cast = p2 as ComposeScope
val p3Int = (p3 as Number).toInt()
// Rendering is skipped only when the mask bits 0x11 equal 0x10 and the composer allows skipping:
// p3 = 0x10 can skip, while 0x11 or 0x00 always renders.
if ((p3Int and 0x11) == 0x10 && (p2Cast as ComposeRowScope).isSkipping()) {
    (p2Cast as ComposeRowScope).skipToGroupEnd()
} else {
    // The captured values are cast on every render, so caseIndex 0 must be paired with a
    // ComposeHolder, TimeValue, ColorPalette and AppTypography, in that order.
    val drawable = captured1 as ComposeHolder
    val remoteStringItem = captured2 as TimeValue
    val uiLabelStyle = captured3 as ColorPalette
    val appTypography = captured4 as AppTypography
    val alignment = Alignments.rowAlignment
    val measurePolicy = RowLayout.measurePolicy(Arrangements.rowArrangement, alignment, p2Cast, 0x30)
    val keyHash = ComposeKeys.currentKeyHash(p2Cast)
    val localMap = (p2Cast as ComposeRowScope).currentLocalMap()
    val modifier = ModifierMaterializer.materialize(p2Cast, drawable)
    val nodeFactory = NodeSetters.nodeFactory
    // Node emission order: open a reusable node, create it on first insertion or reuse the
    // existing one, then apply the measure policy, locals, key hash and modifier. The matching
    // end(true) closes this row after its children.
    p2Cast.startReusableNode()
    if (p2Cast.inserting) {
        p2Cast.createNode(nodeFactory)
    } else {
        p2Cast.useNode()
    }
    NodeUpdater.set(p2Cast, measurePolicy, NodeSetters.setMeasurePolicy)
    NodeUpdater.set(p2Cast, localMap, NodeSetters.setLocalMap)
    val setKeyHash = NodeSetters.setKeyHash
    // The key hash is written only on insertion or when the slot's remembered value differs from
    // the current hash, so recompositions with an unchanged hash skip the setter.
    if (p2Cast.inserting || !Intrinsics.areEqual(p2Cast.rememberedValue(), java.lang.Integer.valueOf(keyHash))) {
        NodeHelpers.updateKeyHash(keyHash, p2Cast, keyHash, setKeyHash)
    }
    NodeUpdater.set(p2Cast, modifier, NodeSetters.setModifier)
    // The painter comes from the item's iconRes, and the image carries the fixed description
    // "option image".
    val painter = Painters.loadPainter(remoteStringItem.iconRes, 0, p2Cast)
    val modifierRoot = EmptyModifier.INSTANCE
    Images.image(painter, "option image", androidx.compose.foundation.layout.d.g(modifierRoot, 24), null, null, 0.0f, p2Cast, 0x1b0, 0x78)
    Spacers.spacer(p2Cast, androidx.compose.foundation.layout.d.g(modifierRoot, 16))
    Texts.text(remoteStringItem.title, RowModifiers.rowWeight(), uiLabelStyle.textColor, 0L, null, 0L, null, 0L, 0, false, 0, 0, appTypography.getItemTitle(), p2Cast, 0, 0, 0xfff8)
    // isSelected, the enter and exit transitions built with argument 3, and CardSingletons.content
    // all feed the call below, which is the row's last child.
    val state = remoteStringItem.isSelected
    val enterTransition = Transitions.enter(null, 3)
    val exitTransition = Transitions.exit(null, 3)
    val animatedContent = CardSingletons.content
    androidx.compose.animation.a.b(state, null, enterTransition, exitTransition, null, animatedContent, p2Cast, 1600518)
    p2Cast.end(true)
}
        }
        else -> {
val p1Cast = p1 as ScaffoldPadding
val p2Cast = p2 as ComposeScope
val p3Int = (p3 as Number).toInt()
val paddingValues = p1Cast
// Fold whether the padding changed into the incoming change flags
val flags = if ((p3Int and 6) == 0) p3Int or (if ((p2Cast as ComposeRowScope).changed(paddingValues)) 4 else 2) else p3Int
if ((flags and 0x13) == 18 && (p2Cast as ComposeRowScope).isSkipping()) {
    (p2Cast as ComposeRowScope).skipToGroupEnd()
} else {
    val isVisible = captured1 as ProducerState
    val activity = captured2 as ReminderActivity
    val stateCutout = captured3 as ProducerState
    val blurAlpha = captured4 as ScreenState
    val columnPolicy = ColumnLayout.measurePolicy(Arrangements.columnArrangement, Alignments.columnAlignment, p2Cast, 0)
    val keyHash = ComposeKeys.currentKeyHash(p2Cast)
    val localMap = (p2Cast as ComposeRowScope).currentLocalMap()
    val modifierRoot = EmptyModifier.INSTANCE
    val modifier = ModifierMaterializer.materialize(p2Cast, modifierRoot)
    val nodeFactory = NodeSetters.nodeFactory
    p2Cast.startReusableNode()
    if (p2Cast.inserting) {
        p2Cast.createNode(nodeFactory)
    } else {
        p2Cast.useNode()
    }
    NodeUpdater.set(p2Cast, columnPolicy, NodeSetters.setMeasurePolicy)
    NodeUpdater.set(p2Cast, localMap, NodeSetters.setLocalMap)
    val setKeyHash = NodeSetters.setKeyHash
    if (p2Cast.inserting || !Intrinsics.areEqual(p2Cast.rememberedValue(), java.lang.Integer.valueOf(keyHash))) {
        NodeHelpers.updateKeyHash(keyHash, p2Cast, keyHash, setKeyHash)
    }
    NodeUpdater.set(p2Cast, modifier, NodeSetters.setModifier)
    val modifier_1 = androidx.compose.foundation.layout.d.a
    val content = ColumnContentScope.weighted(modifier_1)
    val modifier_2 = BoxLayout.measurePolicy(Alignments.boxAlignment, false)
    val keyHash_1 = ComposeKeys.currentKeyHash(p2Cast)
    val localMap_1 = p2Cast.currentLocalMap()
    val modifier_3 = ModifierMaterializer.materialize(p2Cast, content)
    // A second reusable node, the box, opens inside the column and reuses the column's node
    // factory and key hash setter. The first end(true) further down closes it, and the second
    // closes the column.
    p2Cast.startReusableNode()
    if (p2Cast.inserting) {
        p2Cast.createNode(nodeFactory)
    } else {
        p2Cast.useNode()
    }
    NodeUpdater.set(p2Cast, modifier_2, NodeSetters.setMeasurePolicy)
    NodeUpdater.set(p2Cast, localMap_1, NodeSetters.setLocalMap)
    if (p2Cast.inserting || !Intrinsics.areEqual(p2Cast.rememberedValue(), java.lang.Integer.valueOf(keyHash_1))) {
        NodeHelpers.updateKeyHash(keyHash_1, p2Cast, keyHash_1, setKeyHash)
    }
    NodeUpdater.set(p2Cast, modifier_3, NodeSetters.setModifier)
    val modifier_4 = androidx.compose.foundation.layout.d.c
    // The alpha passed is 1 while ScreenUiState.isEnabled is true and 0.5 otherwise.
    val enabled = UiExtensions.withAlpha(
        androidx.compose.foundation.layout.a.i(modifier_4, paddingValues),
        if ((stateCutout.value as ScreenUiState).isEnabled) 1f else 0.5f
    )
    // Each callback sits in its own replace group and is rebuilt only when the activity instance
    // changed or the slot is still empty, so ReminderContent gets the same lambda across
    // recompositions for one activity.
    p2Cast.startReplaceGroup(1409057146)
    val changed1 = p2Cast.changedInstance(activity)
    val rememberedOption = p2Cast.rememberedValue()
    var changed2 = rememberedOption
    if (changed1 || rememberedOption === ComposerSlots.empty) {
        changed2 = ReminderOptionCallback(activity, 1)
        p2Cast.updateRememberedValue(changed2)
    }
    val lambdaOnOptionSelected = changed2 as Function1<*, *>
    p2Cast.end(false)
    p2Cast.startReplaceGroup(1409068584)
    val changed3 = p2Cast.changedInstance(activity)
    val rememberedAction = p2Cast.rememberedValue()
    var changed4 = rememberedAction
    if (changed3 || rememberedAction === ComposerSlots.empty) {
        changed4 = ReminderActionCallback(activity, 1)
        p2Cast.updateRememberedValue(changed4)
    }
    val lambdaOnClickGetBest = changed4 as Function0<*>
    p2Cast.end(false)
    ReminderContent.render(enabled, null, null, null, blurAlpha, lambdaOnOptionSelected, lambdaOnClickGetBest, p2Cast, 0x6000, 0xe)
    p2Cast.startReplaceGroup(1409074579)
    // While disabled, an extra box is composed after ReminderContent in the same parent. It is
    // built from a remembered interaction source and a remembered PlainCallback(19), chained
    // before modifier_4.
    if (!(stateCutout.value as ScreenUiState).isEnabled) {
        p2Cast.startReplaceGroup(1409077161)
        val interactionSource = p2Cast.rememberedValue()
        val changed5 = if (interactionSource === ComposerSlots.empty) InteractionSources.rememberSource(p2Cast) else interactionSource
        p2Cast.end(false)
        p2Cast.startReplaceGroup(1409085284)
        var lambda = p2Cast.rememberedValue()
        if (lambda === ComposerSlots.empty) {
            lambda = PlainCallback(19)
            p2Cast.updateRememberedValue(lambda)
        }
        val lambdaOnClick = lambda as Function0<*>
        p2Cast.end(false)
        val indication = androidx.compose.foundation.a.d(modifierRoot, changed5 as FlowSource, null, false, null, null, lambdaOnClick, 0x1c)
        BoxLayout.box(indication.then(modifier_4), p2Cast, 0)
    }
    p2Cast.end(false)
    p2Cast.end(true)
    p2Cast.startReplaceGroup(73993401)
    // The banner is composed below the box only while isVisible holds false, using the activity's
    // optimizedAdsManager and the Reminder placement.
    if (!(isVisible.value as Boolean)) {
        UiExtensions.bannerAd(
            androidx.compose.foundation.layout.d.m(modifier_1),
            activity,
            activity.optimizedAdsManager,
            AdPlacement.Reminder,
            p2Cast,
            0xc06
        )
    }
    p2Cast.end(false)
    p2Cast.end(true)
}
        }
        }
    }
}
