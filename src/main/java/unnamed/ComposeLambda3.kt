/*
 * Runs one of many bodies for each two-argument call, chosen by kind, with first and second as the
 * captured values. Most bodies are composable content: they take the composer and an Int of
 * changed flags from the arguments, skip the group when nothing changed, and otherwise emit a
 * layout node or call nested content, keeping lambdas in the composer's remembered slots. The
 * other bodies are callbacks: an offset update, scroll consumption, a tap and drag handler,
 * accessibility events, a layer draw, a purchase check and two measure passes. One measure pass
 * builds a kind-8 instance of this same class as its subcomposed content. The secondary
 * constructors fix the kind and the order of the captured values for several callers.
 */
package unnamed

import android.os.Build
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import co.solvaza.library.dscompose.BaseDsCompatActivity
import co.solvaza.library.objects.SkuInfo
import co.solvaza.library.views.store.CommonStoreFragment
import kotlin.jvm.internal.Lambda

/**
 * Two-argument composable, layout and callback bodies; [kind] selects the body,
 * [first] and [second] are the captured values it works on.
 */
class ComposeLambda3(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {

    /**
     * Kind 13 keeps the host state as first and the content provider as second, which is the order
     * that branch casts them in.
     */
    constructor(animatable: HostState?, content: HostContentProvider?) : this(13, animatable, content)

    // The column spec is accepted but not kept.
    constructor(padding: GridPadding?, columns: GridColumns?, arrangement: HorizontalSpacing?) : this(18, padding, arrangement)

    /**
     * Kind 27 swaps the arguments: the consumer becomes first and the holder becomes second, which
     * is the order that branch casts them in.
     */
    constructor(holder: FloatHolder?, consumer: ScrollConsumer?) : this(27, consumer, holder)

    // The third argument only tells this constructor apart; the fourth is the kind.
    constructor(first: Any?, second: Any?, unused: Int, kind: Int) : this(kind, first, second)

    /**
     * Each branch casts p1, p2, first and second to the types it expects, so an instance built
     * with the wrong kind fails with ClassCastException only when it is called. Any kind that no
     * branch lists falls to the else body.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (kind) {
            0 -> {
                // Kind 0 writes the new x and y into the shared offset state and copies x into the
                // float holder, so readers of the holder see the same x as the state.
                val f = (p1 as Number).toFloat(); val g = (p2 as Number).toFloat()
                val state = (first as OffsetAnimationHolder).state
                state.xValue.update(f); state.yValue.update(g)
                (second as FloatHolder).value = f
                Unit
            }
            1 -> {
                val composer = p1 as ComposerApi
                val changed = (p2 as Number).toInt()
                // The whole group is skipped only when the two low bits equal 2 and the composer
                // is skipping. For example, changed=6 gives 6 and 3 = 2, so a skipping composer
                // skips. changed=5 gives 1, so the body runs.
                if ((changed and 3) == 2 && (composer as ComposerEngine).isSkipping()) {
                    (composer as ComposerEngine).skipToGroupEnd()
                } else {
                    // The title is looked up through the composer, so it is read again each time
                    // this body runs.
                    val dialogTitle = StringResources.stringResource(M3Strings.m3c_dialog, composer)
                    val sized = androidx.compose.foundation.layout.d.j(first as UiModifier, DialogSizes.minWidth, DialogSizes.maxWidth, 10)
                    val composerImpl = composer as ComposerEngine
                    // This group brackets only the remember step, and the endGroup right after
                    // that step closes it before the layout groups open.
                    composerImpl.startReplaceableGroup(-874813489)
                    val titleChanged = composerImpl.changed(dialogTitle)
                    var semanticsBlock = composerImpl.rememberedValue()
                    // The semantics lambda is rebuilt only when the title differs from the last
                    // run or the slot is still empty. An unchanged title reuses the same lambda
                    // instance.
                    if (titleChanged || semanticsBlock === ComposerCompanion.EMPTY) {
                        semanticsBlock = SemanticsTitleLambda(dialogTitle, 0)
                        composerImpl.updateRememberedValue(semanticsBlock)
                    }
                    composerImpl.endGroup(false)
                    val modifier = sized.then(
                        SemanticsModifiers.semantics(ModifierCompanion.INSTANCE, false, semanticsBlock as Function1<Any?, Unit>)
                    )
                    val content = second as Function2<Any?, Any?, Unit>
                    // This box group and the one opened just after it are closed by the last two
                    // of the four endGroup calls, in reverse order of opening.
                    composerImpl.startReplaceableGroup(733328855)
                    val measurePolicy = BoxLayouts.rememberBoxMeasurePolicy(Alignments.TOP_START, true, composerImpl, 48)
                    composerImpl.startReplaceableGroup(-1323940314)
                    // The compound key hash is written to the node only on insertion or when it
                    // differs from the remembered value.
                    val keyHash = composerImpl.compoundKeyHash.hashCode()
                    val locals = composerImpl.currentCompositionLocalMap()
                    val nodeFactory = UiNodeSetters.CONSTRUCTOR
                    val materializer = LayoutMaterializers.materializerOf(modifier)
                    composerImpl.startReusableNode()
                    // A new node is created only while inserting. On recomposition the node
                    // already at this slot is reused.
                    if (composerImpl.inserting) {
                        composerImpl.createNode(nodeFactory)
                    } else {
                        composerImpl.useNode()
                    }
                    NodeUpdater.set(composerImpl, measurePolicy, UiNodeSetters.SET_MEASURE_POLICY)
                    NodeUpdater.set(composerImpl, locals, UiNodeSetters.SET_LOCALS)
                    val keyHashSetter = UiNodeSetters.SET_KEY_HASH
                    // Pushing the key hash only on first insertion or on a mismatch avoids writing
                    // the same value on every recomposition.
                    if (composerImpl.inserting || composerImpl.rememberedValue() != keyHash) {
                        KeyHashHelper.apply(keyHash, composerImpl, keyHash, keyHashSetter)
                    }
                    // The materializer is run here and a further group is opened, and the content
                    // must be invoked inside that group.
                    MaterializerHelper.invokeAndStart(composerImpl, materializer, composerImpl, 0, 2058660585)
                    // Flags 0 give the content no information about its inputs, so it makes its
                    // own change checks.
                    content.invoke(composerImpl, 0)
                    // In reverse order of opening, these close the group started by the
                    // materializer helper, the reusable node (hence true), and then the two
                    // replaceable groups. Dropping or reordering any of them unbalances the
                    // composer's groups.
                    composerImpl.endGroup(false)
                    composerImpl.endGroup(true)
                    composerImpl.endGroup(false)
                    composerImpl.endGroup(false)
                }
                Unit
            }
            2 -> {
                val composer = p1 as ComposerApi
                // Kind 2 ignores p2. It always passes the captured host and content with the
                // result of updateChangedFlags(1).
                AndroidCompositionLocals_androidKt.a(
                    first as AndroidComposeHost,
                    second as Function2<Any?, Any?, Unit>,
                    composer,
                    RecomposeFlags.updateChangedFlags(1)
                )
                Unit
            }
            3 -> {
                val i = (p1 as Number).toInt()
                val entry = p2 as SemanticsEntry
                val delegate = second as AccessibilityDelegate
                // An entry whose id is already in the owner's id set produces no event and no
                // bounds signal. Only new ids trigger both.
                if (!(first as SemanticsOwnerState).ids.contains(entry.id)) {
                    delegate.sendEventFor(i, entry)
                    delegate.boundsChannel.trySend(Unit)
                }
                Unit
            }
            4 -> {
                val composer = p1 as ComposerApi
                val changed = (p2 as Number).toInt()
                val popup = first as PopupLayoutView
                // paramsChanged is false only when the two low bits are 2. For example, changed=2
                // gives false and changed=3 gives true. shouldExecute combines this with bit 0 to
                // decide whether to run or skip.
                val paramsChanged = (changed and 3) != 2
                val composerImpl = composer as ComposerEngine
                if (composerImpl.shouldExecute(changed and 1, paramsChanged)) {
                    var semanticsBlock = composerImpl.rememberedValue()
                    val empty = ComposerCompanion.EMPTY
                    // This semantics block does not depend on the popup, so it is stored once,
                    // when the slot is first empty.
                    if (semanticsBlock === empty) {
                        semanticsBlock = PopupLambdas.SEMANTICS
                        composerImpl.updateRememberedValue(semanticsBlock)
                    }
                    val base = SemanticsModifiers.semantics(ModifierCompanion.INSTANCE, false, semanticsBlock as Function1<Any?, Unit>)
                    val popupChanged = composerImpl.changedInstance(popup)
                    var positionedBlock = composerImpl.rememberedValue()
                    // The positioned callback captures the popup, so a different popup instance
                    // forces a new callback.
                    if (popupChanged || positionedBlock === empty) {
                        positionedBlock = PositionedLambda(popup, 1)
                        composerImpl.updateRememberedValue(positionedBlock)
                    }
                    // Alpha is 0 until the popup reports that it can calculate its position, which
                    // keeps the content hidden until then.
                    val modifier = DrawModifiers.alpha(
                        androidx.compose.ui.layout.a.e(base, positionedBlock as Function1<Any?, Unit>),
                        if (popup.getCanCalculatePosition()) 1.0f else 0.0f
                    )
                    // The content lambda is read from the state holder on every run, so a new
                    // lambda stored there is used the next time this body composes.
                    val content = (second as ValueState).getValue() as Function2<Any?, Any?, Unit>
                    // The default policy never changes, so it is stored only when the slot is
                    // empty.
                    var policy = composerImpl.rememberedValue()
                    if (policy === empty) {
                        policy = PopupMeasurePolicies.DEFAULT
                        composerImpl.updateRememberedValue(policy)
                    }
                    val measurePolicy = policy as LayoutMeasurePolicy
                    val keyHash = composerImpl.compoundKeyHash.hashCode()
                    val locals = composerImpl.currentCompositionLocalMap()
                    // Unlike kinds 1, 7 and 23, this body materializes the modifier itself and
                    // sets it on the node, with no extra replaceable groups. Only the single
                    // endGroup(true) for the node is needed.
                    val materialized = ModifierMaterializer.materialize(composerImpl, modifier)
                    val nodeFactory = UiNodeSetters.CONSTRUCTOR
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(nodeFactory)
                    } else {
                        composerImpl.useNode()
                    }
                    NodeUpdater.set(composerImpl, measurePolicy, UiNodeSetters.SET_MEASURE_POLICY)
                    NodeUpdater.set(composerImpl, locals, UiNodeSetters.SET_LOCALS)
                    val keyHashSetter = UiNodeSetters.SET_KEY_HASH
                    if (composerImpl.inserting || composerImpl.rememberedValue() != keyHash) {
                        KeyHashHelper.apply(keyHash, composerImpl, keyHash, keyHashSetter)
                    }
                    NodeUpdater.set(composerImpl, materialized, UiNodeSetters.SET_MODIFIER)
                    content.invoke(composerImpl, 0)
                    composerImpl.endGroup(true)
                } else {
                    composerImpl.skipToGroupEnd()
                }
                Unit
            }
            5 -> {
                val composer = p1 as ComposerApi
                val changed = (p2 as Number).toInt()
                // Mask 11 tests bits 0, 1 and 3. For example, changed=2 can skip, while changed=10
                // gives 10 and 11 = 10, so the body runs.
                if ((changed and 11) == 2 && (composer as ComposerEngine).isSkipping()) {
                    (composer as ComposerEngine).skipToGroupEnd()
                } else {
                    // Only the click lambda, which captures the activity and the state holder, and
                    // the icon content are supplied. The other slots are null or false.
                    AppButtons.iconButton(
                        BackClickLambda((first as DsActivity), (second as ValueState), 1),
                        null,
                        false,
                        null,
                        null,
                        null,
                        null,
                        BackIconContent.LAMBDA,
                        composer,
                        805306368,
                        510
                    )
                }
                Unit
            }
            6 -> {
                val composer = p1 as ComposerApi
                val changed = (p2 as Number).toInt()
                if ((changed and 11) == 2 && (composer as ComposerEngine).isSkipping()) {
                    (composer as ComposerEngine).skipToGroupEnd()
                } else {
                    // This is the same body as kind 5, but for the compat activity type, with its
                    // own click lambda and icon content.
                    AppButtons.iconButton(
                        CompatBackClickLambda((first as BaseDsCompatActivity), (second as ValueState), 1),
                        null,
                        false,
                        null,
                        null,
                        null,
                        null,
                        CompatBackIconContent.LAMBDA,
                        composer,
                        805306368,
                        510
                    )
                }
                Unit
            }
            7 -> {
                val composer = p1 as ComposerApi
                val changed = (p2 as Number).toInt()
                // Kind 7 follows kind 1, with four differences: first is the semantics text, the
                // lambda tag is 1, no sizing call is made, and the box gets false and 0 instead of
                // true and 48.
                val feature = first as String
                if ((changed and 3) == 2 && (composer as ComposerEngine).isSkipping()) {
                    (composer as ComposerEngine).skipToGroupEnd()
                } else {
                    val composerImpl = composer as ComposerEngine
                    composerImpl.startReplaceableGroup(1706937961)
                    // A changed feature string, or an empty slot, rebuilds the semantics lambda.
                    // Otherwise the stored instance is reused.
                    val featureChanged = composerImpl.changed(feature)
                    var semanticsBlock = composerImpl.rememberedValue()
                    if (featureChanged || semanticsBlock === ComposerCompanion.EMPTY) {
                        semanticsBlock = SemanticsTitleLambda(feature, 1)
                        composerImpl.updateRememberedValue(semanticsBlock)
                    }
                    composerImpl.endGroup(false)
                    val mod = SemanticsModifiers.semantics(ModifierCompanion.INSTANCE, false, semanticsBlock as Function1<Any?, Unit>)
                    val subContent = second as Function2<Any?, Any?, Unit>
                    composerImpl.startReplaceableGroup(733328855)
                    val measurePolicy = BoxLayouts.rememberBoxMeasurePolicy(Alignments.TOP_START, false, composerImpl, 0)
                    composerImpl.startReplaceableGroup(-1323940314)
                    val keyHash = composerImpl.compoundKeyHash.hashCode()
                    val locals = composerImpl.currentCompositionLocalMap()
                    val nodeFactory = UiNodeSetters.CONSTRUCTOR
                    val materializer = LayoutMaterializers.materializerOf(mod)
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(nodeFactory)
                    } else {
                        composerImpl.useNode()
                    }
                    NodeUpdater.set(composerImpl, measurePolicy, UiNodeSetters.SET_MEASURE_POLICY)
                    NodeUpdater.set(composerImpl, locals, UiNodeSetters.SET_LOCALS)
                    val keyHashSetter = UiNodeSetters.SET_KEY_HASH
                    if (composerImpl.inserting || composerImpl.rememberedValue() != keyHash) {
                        KeyHashHelper.apply(keyHash, composerImpl, keyHash, keyHashSetter)
                    }
                    MaterializerHelper.invokeAndStart(composerImpl, materializer, composerImpl, 0, 2058660585)
                    // Flags 0 let the nested content make its own change checks.
                    subContent.invoke(composerImpl, 0)
                    composerImpl.endGroup(false)
                    composerImpl.endGroup(true)
                    composerImpl.endGroup(false)
                    composerImpl.endGroup(false)
                }
                Unit
            }
            8 -> {
                val composer = p1 as ComposerApi
                val changed = (p2 as Number).toInt()
                // Kind 8 is the content that kind 9 builds. It passes the captured value and the
                // composer to first with flags 0.
                if ((changed and 3) == 2 && (composer as ComposerEngine).isSkipping()) {
                    (composer as ComposerEngine).skipToGroupEnd()
                } else {
                    (first as Function3<Any?, Any?, Any?, Any?>).invoke(
                        second as androidx.compose.foundation.layout.c,
                        composer,
                        0
                    )
                }
                Unit
            }
            9 -> {
                val scope = p1 as SubcomposeScope
                val constraints = (p2 as LayoutConstraints).value
                // The value built from the scope and the constraints is captured in a kind-8
                // instance, so the subcomposed content receives it.
                val innerPadding2 = androidx.compose.foundation.layout.c(scope, constraints)
                val content = ComposeLambda3(8, second as Function3<Any?, Any?, Any?, Any?>, innerPadding2)
                // The Unit slot id gives every measure pass the same subcomposition. The
                // measurables are then measured by the policy in first, whose result is returned.
                val measurables = scope.subcompose(Unit, ComposableLambdaBody(-1945019079, content, true))
                (first as LayoutMeasurePolicy).measure(scope, measurables, constraints)
            }
            10 -> {
                val purchaseDetails = p2 as SkuInfo
                second as CommonStoreFragment
                // Kind 10 returns Unit when any purchase passes the filter or the store state
                // reports a premium subscription. Otherwise it reaches the throw, and second is
                // only cast, never read.
                val purchases = purchaseDetails.getSku().getPurchases()
                // A null purchase list gives null, which isNullOrEmpty treats the same as an empty
                // filter result.
                val cb = if (purchases != null) {
                    purchases.filter { it.f() }
                } else null
                if (!cb.isNullOrEmpty() || (first as StoreState).premiumSubscribed) {
                    Unit
                } else {
                    // The store view model is never set on this path.
                    throw UninitializedPropertyAccessException("lateinit property viewModel has not been initialized")
                }
            }
            11 -> {
                val composer = p1 as ComposerApi
                (first as HostContent).render(second as HostState, composer, RecomposeFlags.updateChangedFlags(1))
                Unit
            }
            12 -> {
                val composer = p1 as ComposerApi
                // Kind 12 ignores p2 and calls host with the captured state and lambda, using
                // updateChangedFlags(0x181).
                HostLayouts.host(first as HostState, second as ComposableLambdaBody, composer, RecomposeFlags.updateChangedFlags(0x181))
                Unit
            }
            13 -> {
                val composer = p1 as ComposerApi
                val changed = (p2 as Number).toInt()
                if ((changed and 3) == 2 && (composer as ComposerEngine).isSkipping()) {
                    (composer as ComposerEngine).skipToGroupEnd()
                } else {
                    val animatable = first as HostState
                    val content2 = second as HostContentProvider
                    // The provider and the state are wrapped through rememberComposableLambda with
                    // the composer, and the result is passed to host with flags 0x180.
                    HostLayouts.host(
                        animatable,
                        ComposableLambdas.rememberComposableLambda(1156688164, composer, HostContentLambda(4, content2, animatable)),
                        composer,
                        0x180
                    )
                }
                Unit
            }
            14 -> {
                val composer = p1 as ComposerApi
                val changed = (p2 as Number).toInt()
                if ((changed and 3) == 2 && (composer as ComposerEngine).isSkipping()) {
                    (composer as ComposerEngine).skipToGroupEnd()
                } else {
                    (first as DialogRouteDestination).content.invoke(second as BackStackEntry, composer, 0)
                }
                Unit
            }
            15 -> {
                val composer = p1 as ComposerApi
                // Kind 15 ignores p2 and shows the two captured collections with
                // updateChangedFlags(1).
                ListComposables.EntitiesHorizontalCarousel(
                    (first as List<*>),
                    (second as Collection<*>),
                    composer,
                    RecomposeFlags.updateChangedFlags(1)
                )
                Unit
            }
            16 -> {
                val layout = p1 as PointerScope
                val bounds = (p2 as PackedOffset).packed
                // The tap is always dispatched first. A drag-start event carrying the packed
                // offset is sent only when the drag source has a non-null channel.
                TapDispatch.dispatch((first as TapHandler), layout)
                val dragChannel = (second as DragSource).channel
                if (dragChannel != null) {
                    dragChannel.send(DragStartEvent(bounds))
                }
                Unit
            }
            17 -> {
                val composer = p1 as ComposerApi
                val changed = (p2 as Number).toInt()
                val paramsChanged = (changed and 3) != 2
                val composerImpl = composer as ComposerEngine
                if (composerImpl.shouldExecute(changed and 1, paramsChanged)) {
                    // The visibility flag keys the reusable content. True composes the inner
                    // content. False deactivates the group, telling it whether the flag just
                    // changed.
                    val bool = ((first as VisibilityHolder).visibleState as MutableValueState).getValue() as Boolean
                    val innerContent = second as Function2<Any?, Any?, Unit>
                    composerImpl.startReusableContent(bool)
                    val visibleChanged = composerImpl.changedBoolean(bool)
                    if (bool) {
                        innerContent.invoke(composerImpl, 0)
                    } else {
                        composerImpl.deactivateToEndGroup(visibleChanged)
                    }
                    composerImpl.endReusableContent()
                } else {
                    composerImpl.skipToGroupEnd()
                }
                Unit
            }
            18 -> {
                val grid = p1 as PxDensity
                val bounds = (p2 as LayoutConstraints).value
                val gridPadding = first as GridPadding
                // An unbounded maximum width leaves nothing to split into columns, so it is
                // rejected before any arithmetic.
                if (LayoutConstraints.maxWidth(bounds) == Int.MAX_VALUE) {
                    throw IllegalArgumentException("LazyVerticalGrid's width should be bound by parent.")
                }
                // The padding is resolved for left-to-right layout only, whatever the actual
                // direction.
                val ltr = LayoutDir.Ltr
                val start = androidx.compose.foundation.layout.a.f(gridPadding, ltr)
                val horizontal = androidx.compose.foundation.layout.a.e(gridPadding, ltr) + start
                // available is the maximum width minus the rounded sum of the two padding values.
                val available = LayoutConstraints.maxWidth(bounds) - grid.roundToPx(horizontal)
                val arrangement = second as HorizontalSpacing
                // Space left for the three columns once the two gaps are taken out.
                val cellSpace = available - grid.roundToPx(arrangement.spacing()) * 2
                // The leftover pixels go one each to the first columns. For example, with
                // cellSpace=944 each cell gets 314 and the remainder is 2, so the widths are 315,
                // 315 and 314.
                val cellWidth = cellSpace / 3
                val remainder = cellSpace % 3
                val sizes = ArrayList<Int>(3)
                for (idx in 0 until 3) {
                    sizes.add((if (idx < remainder) 1 else 0) + cellWidth)
                }
                val widths = sizes.toIntArray()
                val positions = IntArray(widths.size)
                // arrange writes each column's offset within available into positions, and the
                // widths and offsets are returned together.
                arrangement.arrange(grid, available, widths, LayoutDir.Ltr, positions)
                TaggedPair(11, widths, positions)
            }
            19 -> {
                val composer = p1 as ComposerApi
                val changed = (p2 as Number).toInt()
                val keyedSnapshot = first as LazyItemContentFactory
                val state3 = second as CachedItemContent
                if ((changed and 3) == 2 && (composer as ComposerEngine).isSkipping()) {
                    (composer as ComposerEngine).skipToGroupEnd()
                } else {
                    // Kind 19 composes one lazy item by its key and follows the item's index as
                    // the list changes.
                    val itemProvider2 = keyedSnapshot.itemProvider.invoke() as LazyItemProvider
                    var index = state3.lastKnownIndex
                    val key = state3.key
                    // The cached index is trusted only while it is in range and its key still
                    // matches. Otherwise the key is looked up again. For example, if an item moved
                    // from 5 to 3, getKey(5) differs, getIndex returns 3, and the cache becomes 3.
                    if (index >= itemProvider2.getItemCount() || itemProvider2.getKey(index) != key) {
                        index = itemProvider2.getIndex(key)
                        // A lookup that returns -1 leaves the old cached index untouched.
                        if (index != -1) {
                            state3.lastKnownIndex = index
                        }
                    }
                    // -1 means the key has gone. The item group is then deactivated rather than
                    // composed.
                    val present = index != -1
                    val composerImpl = composer as ComposerEngine
                    composerImpl.startReusableContent(present)
                    val presentChanged = composerImpl.changedBoolean(present)
                    composerImpl.startReplaceGroup(-869707859)
                    if (present) {
                        composerImpl.startReplaceGroup(-2120139493)
                        LazyItems.SkippableItem(itemProvider2, keyedSnapshot.saveableStateHolder, index, state3.key, composerImpl, 0)
                        composerImpl.endGroup(false)
                    } else {
                        composerImpl.deactivateToEndGroup(presentChanged)
                    }
                    composerImpl.endGroup(false)
                    composerImpl.endReusableContent()
                    // The dispose lambda captures the cached state, so a new state instance
                    // rebuilds it. DisposableEffect, keyed on the item key, runs again when the
                    // key changes.
                    val stateChanged = composerImpl.changedInstance(state3)
                    var disposeBlock = composerImpl.rememberedValue()
                    if (stateChanged || disposeBlock === ComposerCompanion.EMPTY) {
                        disposeBlock = ItemDisposeLambda(state3, 2)
                        composerImpl.updateRememberedValue(disposeBlock)
                    }
                    Effects.DisposableEffect(key, disposeBlock as Function1<Any?, Any?>, composerImpl)
                }
                Unit
            }
            20 -> {
                val scope = p1 as SubcomposeScope
                val constraints = (p2 as LayoutConstraints).value
                // Kind 20 wraps the subcompose scope together with first, calls the measure lambda
                // with the constraints boxed again, and requires a LayoutResult back.
                val scopeCache = LazyScopeImpl((first as LazyItemContentFactory), scope)
                (second as Function2<Any?, Any?, Any?>).invoke(scopeCache, LayoutConstraints(constraints)) as LayoutResult
            }
            21 -> {
                val composer = p1 as ComposerApi
                val changed = (p2 as Number).toInt()
                val steps = first as ScopeHolder
                if ((changed and 3) == 2 && (composer as ComposerEngine).isSkipping()) {
                    (composer as ComposerEngine).skipToGroupEnd()
                } else {
                    // The current value is stored in the holder's state before the content runs,
                    // so content called with the holder reads the value from this composition.
                    val current = SnapshotReaders.current(composer)
                    (steps.stateRef as MutableValueState).setValue(current)
                    (second as ComposableLambdaBody).invoke(steps, composer, 0)
                }
                Unit
            }
            22 -> {
                val composer = p1 as ComposerApi
                val changed = (p2 as Number).toInt()
                if ((changed and 11) == 2 && (composer as ComposerEngine).isSkipping()) {
                    (composer as ComposerEngine).skipToGroupEnd()
                } else {
                    // The theme colors from first are provided, and second is wrapped so that it
                    // runs inside them.
                    ThemeProviders.Provide(
                        (first as ThemeConfig).colors,
                        ComposableLambdas.composableLambda(
                            181426554,
                            composer,
                            ContentWrapperLambda(second as Function2<Any?, Any?, Any?>, 5, 0.toByte())
                        ),
                        composer,
                        48
                    )
                }
                Unit
            }
            23 -> {
                val composer = p1 as ComposerApi
                val changed = (p2 as Number).toInt()
                if ((changed and 3) == 2 && (composer as ComposerEngine).isSkipping()) {
                    (composer as ComposerEngine).skipToGroupEnd()
                } else {
                    val clearSemantics = SemanticsBlocks.CLEARED
                    val base = ModifierCompanion.INSTANCE
                    // The semantics are cleared first and then the insets from first are applied.
                    // On API 33 and later a layer modifier is added, while older versions keep
                    // only the base.
                    val modifier = InsetModifiers.apply(
                        SemanticsModifiers.semantics(base, false, clearSemantics),
                        first as WindowInsetsSpec
                    ).then(
                        if (Build.VERSION.SDK_INT >= 33) {
                            ModifierMaterializer.withLayer(base, LayerLambdas.DEFAULT, LayerParams(3, 16))
                        } else base
                    )
                    val subContent2 = second as ValueState
                    val composerImpl = composer as ComposerEngine
                    composerImpl.startReplaceableGroup(733328855)
                    val measurePolicy = BoxLayouts.rememberBoxMeasurePolicy(Alignments.TOP_START, false, composerImpl, 0)
                    composerImpl.startReplaceableGroup(-1323940314)
                    val keyHash = composerImpl.compoundKeyHash.hashCode()
                    val locals = composerImpl.currentCompositionLocalMap()
                    val nodeFactory = UiNodeSetters.CONSTRUCTOR
                    val materializer = LayoutMaterializers.materializerOf(modifier)
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(nodeFactory)
                    } else {
                        composerImpl.useNode()
                    }
                    NodeUpdater.set(composerImpl, measurePolicy, UiNodeSetters.SET_MEASURE_POLICY)
                    NodeUpdater.set(composerImpl, locals, UiNodeSetters.SET_LOCALS)
                    val keyHashSetter = UiNodeSetters.SET_KEY_HASH
                    if (composerImpl.inserting || composerImpl.rememberedValue() != keyHash) {
                        KeyHashHelper.apply(keyHash, composerImpl, keyHash, keyHashSetter)
                    }
                    // The content is read from the state holder here, inside the group this helper
                    // opens, and the four endGroup calls then close the groups in reverse order.
                    MaterializerHelper.invokeAndStart(composerImpl, materializer, composerImpl, 0, 2058660585)
                    (subContent2.getValue() as Function2<Any?, Any?, Any?>).invoke(composerImpl, 0)
                    composerImpl.endGroup(false)
                    composerImpl.endGroup(true)
                    composerImpl.endGroup(false)
                    composerImpl.endGroup(false)
                }
                Unit
            }
            24 -> {
                val composer = p1 as ComposerApi
                val changed = (p2 as Number).toInt()
                if ((changed and 3) == 2 && (composer as ComposerEngine).isSkipping()) {
                    (composer as ComposerEngine).skipToGroupEnd()
                } else {
                    // Kind 24 passes the captured theme and content on with flags 0.
                    ListComposables.ThemedContent(first as ContentTheme, (second as ComposableLambdaBody), composer, 0)
                }
                Unit
            }
            25 -> {
                val composer = p1 as ComposerApi
                val changed = (p2 as Number).toInt()
                val entry = first as BackStackEntry
                if ((changed and 3) == 2 && (composer as ComposerEngine).isSkipping()) {
                    (composer as ComposerEngine).skipToGroupEnd()
                } else {
                    // The entry's destination must be a ComposeRouteDestination. Its content
                    // receives the animated scope, the entry and flags 0.
                    val dest = entry.destination
                    (dest as ComposeRouteDestination).content.invoke(second as AnimatedScope, entry, composer, 0)
                }
                Unit
            }
            26 -> {
                val canvas = p1 as DrawCanvas
                val layer = p2 as GraphicsLayerRef
                val s8 = first as LayerNode
                val node = s8.layoutNode
                // A detached node only marks the draw as deferred. An attached node stores the
                // canvas and the layer, hands the draw block to the owner's snapshot observer with
                // ON_COMMIT, and clears the deferred flag.
                if (node.isAttached()) {
                    s8.canvas = canvas
                    s8.graphicsLayer = layer
                    (OwnerLookup.requireOwner(node) as AndroidComposeHost).getSnapshotObserver()
                        .observeReads(s8, LayerNode.ON_COMMIT, second as DrawBlock)
                    s8.drawDeferred = false
                } else {
                    s8.drawDeferred = true
                }
                Unit
            }
            27 -> {
                val target = (p1 as Number).toFloat()
                val holder = second as FloatHolder
                // The holder moves only by what the consumer takes. For example, target 50, holder
                // 30 and 12 consumed leave the holder at 42, so the next call asks for the
                // remaining 8.
                val delta = target - holder.value
                val consumed = (first as ScrollConsumer).consume(delta)
                holder.value = holder.value + consumed
                Unit
            }
            else -> {
                val composer = p1 as ComposerApi
                // Every kind that is not listed renders the surface container with
                // updateChangedFlags(0x31) and ignores p2.
                SurfaceLayouts.Container((first as UiModifier), (second as ComposableLambdaBody), composer, RecomposeFlags.updateChangedFlags(0x31))
                Unit
            }
        }
    }
}
