/*
 * Holds many unrelated two-argument function bodies in one Function2, choosing the body by the
 * integer kind fixed at construction and applying it to the single captured value fixed there.
 * Most branches are Compose content bodies: they take a composer and an int of change flags,
 * decide whether they may skip, and then render content built from the captured object. The other
 * branches are a transition predicate, a modifier chaining step, drag, scroll and coroutine
 * launchers, and three alignment calculators that return packed positions. Each branch casts
 * captured and both arguments to the types it expects, so the caller must pair kind, captured and
 * argument types, or the cast throws at invoke time.
 */
package unnamed

import androidx.compose.foundation.layout.FillElement
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.platform.ComposeView
import co.solvaza.library.dscompose.BaseDsCompatActivity
import co.solvaza.library.objects.Setting
import co.solvaza.library.views.setting.CommonSettingFragment
import com.solrilin.fitbitandroid.ui.directstore.oct.DirectStoreOctActivity
import kotlin.jvm.internal.Lambda

/**
 * Two-argument lambda whose body is chosen by [kind]; [captured] is the value the body closes over.
 */
class ComposeDispatchLambda(val captured: Any?, val kind: Int) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {

    // The first argument is ignored.
    constructor(group: Int, kind: Int, captured: Any?) : this(captured, kind)

    /**
     * Returns Unit for the content and action branches, a Boolean for kinds 3 and 19, a chained
     * modifier for kind 9 and an IntPosition for kind 21 and above.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (kind) {
            0 -> {
                val composer = p1 as UiComposer
                val i = (p2 as Number).toInt()
                // The flag is true unless the low two bits of the flags equal 2. For example,
                // flags 2 gives false and flags 3 gives true, and bit 0 is passed on separately.
                val skipping = (i and 3) != 2
                // When shouldExecute declines, the group is skipped so the composer's slot
                // position stays in step with the previous composition.
                if ((composer as UiComposerImpl).shouldExecute(i and 1, skipping)) {
                    (captured as AbstractComposeView).a(0, composer)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            1 -> {
                (captured as IndexedCallbackOwner).onIndexed((p1 as Number).toInt(), p2 as IndexedPayload)
                Unit
            }
            2 -> {
                val composer = p1 as UiComposer
                val i = (p2 as Number).toInt()
                val skipping = (i and 3) != 2
                if ((composer as UiComposerImpl).shouldExecute(i and 1, skipping)) {
                    var rememberedValue = composer.rememberedValue()
                    // SlotDefaults.empty marks a slot that was never written, so the empty
                    // semantics lambda is stored on the first composition and reused after that.
                    if (rememberedValue === SlotDefaults.empty) {
                        rememberedValue = SemanticsLambdas.emptySemantics
                        composer.updateRememberedValue(rememberedValue)
                    }
                    // The content is the captured observable's current value, which must hold a
                    // two-argument function, wrapped in a semantics modifier built on
                    // BaseModifier.INSTANCE with false.
                    LayoutComposables.contentBox(
                        SemanticsModifiers.semantics(
                            BaseModifier.INSTANCE,
                            false,
                            rememberedValue as Function1<*, *>
                        ),
                        (captured as MutableObservableValue<*>).value as Function2<*, *, *>,
                        composer, 0
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            3 -> {
                val exit1 = p1 as EnterExitPhase
                val exit2 = p2 as EnterExitPhase
                // Returns true only when both phases are PostExit and the transition is not
                // seeking. PostExit, PostExit and not seeking gives true; any other phase, or a
                // seeking transition, gives false.
                val halfExpandedRatio = (captured as TransitionHolder).transition.isSeeking
                exit1 === EnterExitPhase.PostExit && exit2 === EnterExitPhase.PostExit && !halfExpandedRatio
            }
            4 -> {
                // The first argument is only checked as a nullable String and is not used
                // otherwise.
                p1 as String?
                val arr = p2 as Int?
                val path = captured as kotlin.collections.List<String>
                // The task holds the constant 7, the nullable Int from the second argument and the
                // captured string list.
                val task = IndexedListTask(7, arr, path)
                // Any Exception from the lookup or from execute is discarded, so a failed
                // submission is silent and the lambda still returns Unit.
                try {
                    com.facebook.y.d().execute(task)
                } catch (e: Exception) {
                }
                Unit
            }
            5 -> {
                val composer = p1 as UiComposer
                val flags = (p2 as Number).toInt()
                val store = captured as DirectStoreScreen
                // Composes unless the masked flags equal 2 and the composer is skipping. Flags 2
                // or 6 both mask to 2 and skip while the composer is skipping; flags 3 masks to 3
                // and always composes.
                if ((flags and 11) != 2 || !(composer as UiComposerImpl).isSkipping()) {
                    // Captured must be a DirectStoreOctActivity specifically, not just any
                    // DirectStoreScreen, or this cast throws.
                    val activity = store as DirectStoreOctActivity
                    // The products state starts as an empty list until the flow emits, so on first
                    // display the loading layer below is visible.
                    val selectedItemState = FlowStateAdapters.collectAsState(activity.storeViewModel().productsFlow, emptyList<Any>(), composer, 56)
                    // This cast lets the group and node calls below compile against
                    // UiComposerImpl.
                    composer as UiComposerImpl

                    // Both arrow flags use the same group key and are told apart only by their
                    // position, so these two blocks must stay in this order.
                    composer.startReplaceableGroup(-492369756)
                    var firstArrowVisibleStateRaw = composer.rememberedValue()
                    if (firstArrowVisibleStateRaw === SlotDefaults.empty) {
                        // Each arrow flag starts false on first composition, and the same state
                        // object is returned on later compositions.
                        firstArrowVisibleStateRaw = androidx.compose.runtime.d.j(false)
                        composer.updateRememberedValue(firstArrowVisibleStateRaw)
                    }
                    composer.endGroup(false)
                    val firstArrowVisibleState = firstArrowVisibleStateRaw as MutableObservableValue<kotlin.Boolean>

                    composer.startReplaceableGroup(-492369756)
                    var secondArrowVisibleStateRaw = composer.rememberedValue()
                    if (secondArrowVisibleStateRaw === SlotDefaults.empty) {
                        secondArrowVisibleStateRaw = androidx.compose.runtime.d.j(false)
                        composer.updateRememberedValue(secondArrowVisibleStateRaw)
                    }
                    composer.endGroup(false)
                    val secondArrowVisibleState = secondArrowVisibleStateRaw as MutableObservableValue<kotlin.Boolean>

                    // This value is the key passed to launchedEffect. It changes only when the
                    // product list goes from empty to non-empty or back.
                    val isVisible = (selectedItemState.value as List<*>).isNotEmpty()

                    composer.startReplaceableGroup(1618982084)
                    // The non-short-circuit or lets changed record all three states on every pass.
                    // The effect lambda is rebuilt when any of them differs, or on first
                    // composition.
                    val invalid = composer.changed(selectedItemState) or
                        composer.changed(firstArrowVisibleState) or
                        composer.changed(secondArrowVisibleState)
                    var effect = composer.rememberedValue()
                    if (invalid || effect === SlotDefaults.empty) {
                        // The trailing 0 separates this screen's effect from kind 6, which passes
                        // 1.
                        effect = ArrowVisibilityEffect(
                            selectedItemState,
                            firstArrowVisibleState,
                            secondArrowVisibleState,
                            null,
                            0
                        )
                        composer.updateRememberedValue(effect)
                    }
                    composer.endGroup(false)
                    EffectComposables.launchedEffect(composer, isVisible, effect as Function2<*, *, *>)

                    // The root Box uses the shared fill modifier and top-start alignment with
                    // false as the second argument.
                    val modifier: FillElement = androidx.compose.foundation.layout.d.c
                    composer.startReplaceableGroup(733328855)
                    val rememberBoxMeasurePolicy = BoxLayouts.rememberBoxMeasurePolicy(
                        BoxAlignments.topStart,
                        false,
                        composer,
                        0
                    )
                    composer.startReplaceableGroup(-1323940314)
                    val compositeKeyHash = java.lang.Long.hashCode(composer.compoundKeyHash)
                    val compositionLocalMap = composer.currentLocalMap()
                    val factory = UiNodeSetters.constructor
                    val modifierComposable = LayoutMaterializers.materializerOf(modifier)

                    composer.startReusableNode()
                    // A new layout node is created only while inserting; on recomposition the
                    // existing node is reused.
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    NodeUpdaters.update(
                        composer,
                        rememberBoxMeasurePolicy,
                        UiNodeSetters.setMeasurePolicy
                    )
                    NodeUpdaters.update(
                        composer,
                        compositionLocalMap,
                        UiNodeSetters.setLocalMap
                    )
                    val setCompositeKeyHash = UiNodeSetters.setCompositeKeyHash
                    // The key hash is written when inserting, or when the stored value no longer
                    // equals the current hash.
                    if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                        ComposeHelpers.updateCompositeKeyHash(
                            compositeKeyHash,
                            composer,
                            compositeKeyHash,
                            setCompositeKeyHash
                        )
                    }
                    // Everything emitted from here to endBox is emitted while the two groups and
                    // the reusable node opened above are still open.
                    LayoutNodeHelpers.startContent(composer, modifierComposable, composer, 0, 2058660585)
                    // The activity's own content is emitted first, so the three animated layers
                    // below come after it inside the Box.
                    activity.content.invoke(composer, 0)

                    // The loading layer is visible exactly while the product list is empty.
                    androidx.compose.animation.a.c(
                        (selectedItemState.value as List<*>).isEmpty(),
                        null,
                        null,
                        null,
                        null,
                        OctStoreContents.loading,
                        composer,
                        196608,
                        30
                    )
                    // The first arrow layer fades in and out and is visible only while its flag is
                    // true and no products have loaded. For example, a true flag with one product
                    // loaded keeps it hidden.
                    androidx.compose.animation.a.c(
                        firstArrowVisibleState.value && (selectedItemState.value as List<*>).isEmpty(),
                        null,
                        FadeTransitions.fadeIn(null, 3),
                        FadeTransitions.fadeOut(null, 3),
                        null,
                        ComposableLambdas.composableLambda(1244692744, composer, StoreOverlayContent(store, 1)),
                        composer,
                        200064,
                        18
                    )
                    // The second arrow layer uses default transitions and is given the second
                    // flag's state object as well as the screen.
                    androidx.compose.animation.a.c(
                        secondArrowVisibleState.value && (selectedItemState.value as List<*>).isEmpty(),
                        null,
                        null,
                        null,
                        null,
                        ComposableLambdas.composableLambda(-1900442265, composer, StoreArrowContent(1, store, secondArrowVisibleState)),
                        composer,
                        196608,
                        30
                    )
                    ComposeHelpers.endBox(composer, false, true, false, false)
                } else {
                    (composer as UiComposerImpl).skipToGroupEnd()
                }
                Unit
            }
            // Follows the same steps as kind 5 for any BaseDsCompatActivity. It differs in the
            // content source, the loading layer, the effect and overlay variants and the
            // composable lambda keys.
            6 -> {
                val composer = p1 as UiComposer
                val flags = (p2 as Number).toInt()
                val activity = captured as BaseDsCompatActivity
                if ((flags and 11) != 2 || !(composer as UiComposerImpl).isSkipping()) {
                    val selectedItemState = FlowStateAdapters.collectAsState(
                        activity.storeViewModel().productsFlow,
                        emptyList<Any>(),
                        composer,
                        56
                    )
                    composer as UiComposerImpl

                    // Order matters here as in kind 5: both groups share one key and are told
                    // apart only by position.
                    composer.startReplaceableGroup(-492369756)
                    var firstArrowVisibleStateRaw = composer.rememberedValue()
                    if (firstArrowVisibleStateRaw === SlotDefaults.empty) {
                        firstArrowVisibleStateRaw = androidx.compose.runtime.d.j(false)
                        composer.updateRememberedValue(firstArrowVisibleStateRaw)
                    }
                    composer.endGroup(false)
                    val firstArrowVisibleState = firstArrowVisibleStateRaw as MutableObservableValue<kotlin.Boolean>

                    composer.startReplaceableGroup(-492369756)
                    var secondArrowVisibleStateRaw = composer.rememberedValue()
                    if (secondArrowVisibleStateRaw === SlotDefaults.empty) {
                        secondArrowVisibleStateRaw = androidx.compose.runtime.d.j(false)
                        composer.updateRememberedValue(secondArrowVisibleStateRaw)
                    }
                    composer.endGroup(false)
                    val secondArrowVisibleState = secondArrowVisibleStateRaw as MutableObservableValue<kotlin.Boolean>

                    val isVisible = (selectedItemState.value as List<*>).isNotEmpty()

                    composer.startReplaceableGroup(1618982084)
                    val invalid = composer.changed(selectedItemState) or
                        composer.changed(firstArrowVisibleState) or
                        composer.changed(secondArrowVisibleState)
                    var effect = composer.rememberedValue()
                    if (invalid || effect === SlotDefaults.empty) {
                        // Passes 1 where kind 5 passes 0.
                        effect = ArrowVisibilityEffect(
                            selectedItemState,
                            firstArrowVisibleState,
                            secondArrowVisibleState,
                            null,
                            1
                        )
                        composer.updateRememberedValue(effect)
                    }
                    composer.endGroup(false)
                    EffectComposables.launchedEffect(composer, isVisible, effect as Function2<*, *, *>)

                    val modifier: FillElement = androidx.compose.foundation.layout.d.c
                    composer.startReplaceableGroup(733328855)
                    val rememberBoxMeasurePolicy = BoxLayouts.rememberBoxMeasurePolicy(
                        BoxAlignments.topStart,
                        false,
                        composer,
                        0
                    )
                    composer.startReplaceableGroup(-1323940314)
                    val compositeKeyHash = java.lang.Long.hashCode(composer.compoundKeyHash)
                    val compositionLocalMap = composer.currentLocalMap()
                    val factory = UiNodeSetters.constructor
                    val modifierComposable = LayoutMaterializers.materializerOf(modifier)

                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    NodeUpdaters.update(
                        composer,
                        rememberBoxMeasurePolicy,
                        UiNodeSetters.setMeasurePolicy
                    )
                    NodeUpdaters.update(
                        composer,
                        compositionLocalMap,
                        UiNodeSetters.setLocalMap
                    )
                    val setCompositeKeyHash = UiNodeSetters.setCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                        ComposeHelpers.updateCompositeKeyHash(
                            compositeKeyHash,
                            composer,
                            compositeKeyHash,
                            setCompositeKeyHash
                        )
                    }
                    LayoutNodeHelpers.startContent(composer, modifierComposable, composer, 0, 2058660585)
                    // The content comes from screenContent(), which is called on every composition
                    // that reaches this point.
                    activity.screenContent().invoke(composer, 0)

                    androidx.compose.animation.a.c(
                        (selectedItemState.value as List<*>).isEmpty(),
                        null,
                        null,
                        null,
                        null,
                        DsStoreContents.loading,
                        composer,
                        196608,
                        30
                    )
                    // Same visibility rule as kind 5: the first flag must be true and the product
                    // list still empty.
                    androidx.compose.animation.a.c(
                        firstArrowVisibleState.value && (selectedItemState.value as List<*>).isEmpty(),
                        null,
                        FadeTransitions.fadeIn(null, 3),
                        FadeTransitions.fadeOut(null, 3),
                        null,
                        ComposableLambdas.composableLambda(-1312109500, composer, StoreOverlayContent(activity, 2)),
                        composer,
                        200064,
                        18
                    )
                    androidx.compose.animation.a.c(
                        secondArrowVisibleState.value && (selectedItemState.value as List<*>).isEmpty(),
                        null,
                        null,
                        null,
                        null,
                        ComposableLambdas.composableLambda(398541347, composer, StoreArrowContent(2, activity, secondArrowVisibleState)),
                        composer,
                        196608,
                        30
                    )
                    ComposeHelpers.endBox(composer, false, true, false, false)
                } else {
                    (composer as UiComposerImpl).skipToGroupEnd()
                }
                Unit
            }
            7 -> {
                (p1 as Number).toInt()
                // All three values are only cast to check their types; nothing else happens and
                // Unit is returned.
                p2 as Setting
                captured as CommonSettingFragment
                Unit
            }
            8 -> {
                val composer = p1 as UiComposer
                // The incoming flags are ignored, and the view's a is called with new flags from
                // ChangedFlags.update(1).
                val flags = (p2 as Number).toInt()
                (captured as ComposeView).a(ChangedFlags.update(1), composer)
                Unit
            }
            9 -> {
                // The result is the first argument's modifier with the second argument's element
                // chained after it.
                val newModifier = p1 as UiModifier
                var oldModifier: UiModifier = p2 as ModifierElement
                val composer = captured as UiComposer
                // A composed element is expanded first. Its factory runs on BaseModifier.INSTANCE
                // with the captured composer and 0, and the result is materialized before
                // chaining; any other element is chained as it is.
                if (oldModifier is ComposedModifierElement) {
                    val modifierFn =
                        oldModifier.factory as Function3<UiModifier, UiComposer, Int, UiModifier>
                    oldModifier = ModifierMaterializer.materialize(
                        composer,
                        modifierFn.invoke(
                            BaseModifier.INSTANCE,
                            composer,
                            0
                        )
                    )
                }
                newModifier.then(oldModifier)
            }
            10 -> {
                val composer = p1 as UiComposer
                val flags = (p2 as Number).toInt()
                // Like kinds 8, 12, 13, 16, 18 and 20, this ignores the incoming flags and passes
                // ChangedFlags.update(1).
                ComposableLambdas.renderSection(
                    captured as SectionModel,
                    composer,
                    ChangedFlags.update(1)
                )
                Unit
            }
            11 -> {
                val composer = p1 as UiComposer
                val flags = (p2 as Number).toInt()
                ScreenComposables.renderScreen(
                    captured as ScreenModel,
                    composer,
                    ChangedFlags.update(1)
                )
                Unit
            }
            12 -> {
                val composer = p1 as UiComposer
                val flags = (p2 as Number).toInt()
                (captured as ComposableSection).render(ChangedFlags.update(1), composer)
                Unit
            }
            13 -> {
                val composer = p1 as UiComposer
                val flags = (p2 as Number).toInt()
                (captured as ComposablePanel).render(ChangedFlags.update(1), composer)
                Unit
            }
            14 -> {
                p1 as PointerChange
                // The pointer change is only type-checked; only the packed offset reaches onDrag.
                val screen = (p2 as PointerOffset).packedValue
                (captured as DragHandler).onDrag(screen)
                Unit
            }
            15 -> {
                val composer = p1 as UiComposer
                val flags = (p2 as Number).toInt()
                // The only render branch that passes update(1572913) instead of update(1).
                ComposeUtils.renderItem(
                    captured as ItemModel,
                    composer,
                    ChangedFlags.update(1572913)
                )
                Unit
            }
            16 -> {
                val composer = p1 as UiComposer
                val flags = (p2 as Number).toInt()
                (captured as ComposableCard).render(ChangedFlags.update(1), composer)
                Unit
            }
            17 -> {
                p1 as ScrollScope
                val index = (p2 as Number).toInt()
                val controller = captured as PageController
                // The scroll scope argument is unused. The index is mapped to a page, and the
                // controller's own scroller scrolls to it.
                val nativeItem = controller.pageFor(index)
                controller.scroller.scrollTo(nativeItem)
                Unit
            }
            18 -> {
                val composer = p1 as UiComposer
                val flags = (p2 as Number).toInt()
                (captured as ComposableSheet).render(ChangedFlags.update(1), composer)
                Unit
            }
            19 -> {
                val dx = (p1 as Number).toFloat()
                val dy = (p2 as Number).toFloat()
                val model = captured as TransformNode
                // The transform runs in the node's coroutine scope without being awaited, and true
                // is returned straight away.
                AppUtils.launchCoroutine(
                    model.nodeCoroutineScope(),
                    null,
                    null,
                    TransformLaunchBlock(
                        model,
                        dx,
                        dy,
                        null,
                        1
                    ),
                    3
                )
                true
            }
            20 -> {
                val composer = p1 as UiComposer
                val flags = (p2 as Number).toInt()
                (captured as ComposableOverlay).render(ChangedFlags.update(1), composer)
                Unit
            }
            21 -> {
                // Only the lower 32 bits of the packed size are used. For example, a packedValue
                // of (100 shl 32) or 40 passes 40, and the result packs x as 0 and y as the
                // aligner's answer.
                val size = (p1 as PackedSize).packedValue
                p2 as LayoutDirectionMode
                // Lower 32 bits of the packed size.
                val row = (captured as VerticalAligner).align(0, (size and 0xffffffffL).toInt())
                IntPosition(ComposeUtils.packInts(0, row))
            }
            22 -> {
                val size = (p1 as PackedSize).packedValue
                val direction = p2 as LayoutDirectionMode
                // The whole packed size and the layout direction go to the aligner with 0L as the
                // first argument, and its packed result is wrapped unchanged.
                val col = (captured as BoxAligner).align(0L, size, direction)
                IntPosition(col)
            }
            else -> {
                // Any kind not matched above, negatives included, lands here. It uses the upper 32
                // bits, so a packedValue of (100 shl 32) or 40 passes 100, and the answer is
                // packed as x with y set to 0.
                val size = (p1 as PackedSize).packedValue
                val direction = p2 as LayoutDirectionMode
                // Upper 32 bits of the packed size.
                val index = (captured as HorizontalAligner).align(0, (size shr 32).toInt(), direction)
                IntPosition(ComposeUtils.packInts(index, 0))
            }
        }
    }
}
