/*
 * Gathers unrelated static helpers on one companion object: a record-to-proto converter, HTTP
 * header filtering and merging for cached responses, layout-node and coordinator lookups,
 * image-header probing that tries a list of parsers in order, flow sharing settings, ZigZag
 * decoding, and four composable sections written directly against ComposerImpl. Those sections
 * share one shape. Each opens a restart group, folds per-argument change checks into a dirty bit
 * set, then either skips or resolves defaults between startDefaults and endDefaults. It keeps
 * lambdas and state in remembered slots inside replace groups, emits layout nodes, closes every
 * group it opened in reverse order and hands a restarter to endRestartGroup. The companion fields
 * are built once and shared by every caller, and the only instance member is the abstract encode.
 */
package unnamed

import android.content.Context
import android.content.res.Resources
import android.os.Build

import androidx.compose.foundation.BackgroundModifiers
import androidx.compose.foundation.layout.PaddingModifiers
import androidx.compose.foundation.layout.SizeModifiers
import androidx.compose.runtime.SnapshotStates
import androidx.compose.ui.draw.DrawModifiers
import androidx.compose.ui.graphics.GraphicsLayerModifiers
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalResources

import com.bumptech.glide.load.ImageHeaderParser.ImageType
import com.solrilin.fitbitandroid.R
import com.solrilin.fitbitandroid.ui.waterreminder.theme.AppTypography

import java.io.IOException
import java.io.InputStream
import java.nio.ByteBuffer
import java.time.Instant
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.ArrayList
import java.util.Arrays
import java.util.Collections
import java.util.LinkedHashMap
import java.util.concurrent.CancellationException

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

import okhttp3.Headers

/**
 * Instances exist only through subclasses that supply encode; nothing in the companion touches an
 * instance, so all the statics work without one.
 */
abstract class UiHelpers {

    /**
     * Writes value through writer; the signature lets both be null, and any IOException from the
     * implementation passes to the caller.
     */
    @Throws(IOException::class)
    abstract fun encode(writer: ValueWriter?, value: Any?)

    /**
     * JvmField and JvmStatic expose these fields and functions as static members to Java callers,
     * so they are reached without naming Companion.
     */
    companion object {
        const val ZERO = 0

        @JvmField
        val defaultEntry = DefaultEntry()

        // The same two-element array is handed to every reader, so contents written by one caller
        // are seen by all others.
        @JvmField
        val scratchPair = IntArray(2)

        // Constructed once when the companion initializes, with its arguments passed exactly as
        // written; every reader shares this one instance.
        @JvmField
        val cache = CacheHolder(KeyFunction(11), 16, ValueFunction(13), false)

        // firstCallback and secondCallback have the same type and differ only in the index passed
        // to the constructor.
        @JvmField
        val firstCallback = IndexedLambda(5)

        @JvmField
        val secondCallback = IndexedLambda(28)

        // Returns the builder, not a built message, so the caller can add further values before
        // building. Before each static setter, copyOnWrite gives the builder its own instance to
        // change.
        @JvmStatic
        fun toMetadataProto(record: IntervalRecord): DataPointBuilder {
            val builder: DataPointBuilder = DataPointProto.newBuilder()

            val metadata: RecordMetadata = record.metadata
            val clientId: String = metadata.id
            val time: Instant = metadata.lastModifiedTime
            val dataOrigin: DataOrigin = metadata.dataOrigin

            // The uid is set only for a non-empty id, so a record without an id leaves the field
            // unset rather than storing a blank.
            if (clientId != "") {
                builder.copyOnWrite()
                DataPointProto.setUid(builder.instance as DataPointProto, metadata.id)
            }

            // isAfter is strict: a lastModifiedTime at or before EPOCH leaves update time unset,
            // while EPOCH plus 1 ms stores 1.
            if (time.isAfter(Instant.EPOCH)) {
                val updateTime = time.toEpochMilli()
                builder.copyOnWrite()
                DataPointProto.setUpdateTime(builder.instance as DataPointProto, updateTime)
            }

            // Start and end are always written, as epoch milliseconds.
            val startTime = record.startTime().toEpochMilli()
            builder.copyOnWrite()
            DataPointProto.setStartTime(builder.instance as DataPointProto, startTime)

            val endTime = record.endTime().toEpochMilli()
            builder.copyOnWrite()
            DataPointProto.setEndTime(builder.instance as DataPointProto, endTime)

            // Offsets are stored as total seconds and only when present, e.g. +05:30 becomes 19800
            // and -08:00 becomes -28800; a null offset leaves the field unset rather than zero.
            val startZoneOffset: ZoneOffset? = record.startZoneOffset()
            if (startZoneOffset != null) {
                val seconds = startZoneOffset.totalSeconds
                builder.copyOnWrite()
                DataPointProto.setStartZoneOffset(builder.instance as DataPointProto, seconds)
            }

            val endZoneOffset: ZoneOffset? = record.endZoneOffset()
            if (endZoneOffset != null) {
                val seconds = endZoneOffset.totalSeconds
                builder.copyOnWrite()
                DataPointProto.setEndZoneOffset(builder.instance as DataPointProto, seconds)
            }
            return builder
        }

        // Returns false for exactly eight connection-level names, compared ignoring case, and true
        // for everything else: "keep-alive" or "TE" give false, "Content-Type" or "ETag" give
        // true. mergeHeaders uses it to take such headers from the cached side only.
        @JvmStatic
        fun isEndToEndHeader(name: String): Boolean {
            return !"Connection".equals(name, ignoreCase = true) && !"Keep-Alive".equals(
                name, ignoreCase = true
            ) && !"Proxy-Authenticate".equals(
                name, ignoreCase = true
            ) && !"Proxy-Authorization".equals(
                name,
                ignoreCase = true
            ) && !"TE".equals(name, ignoreCase = true) && !"Trailers".equals(
                name,
                ignoreCase = true
            ) && !"Transfer-Encoding".equals(
                name, ignoreCase = true
            ) && !"Upgrade".equals(name, ignoreCase = true)
        }

        // Builds a DataTypeProto with only the name set. copyOnWrite precedes the setter as in
        // toMetadataProto, and the returned message is already built.
        @JvmStatic
        fun buildDataType(dataTypeName: String): DataTypeProto {
            val builder: DataTypeBuilder = DataTypeProto.newBuilder()
            builder.copyOnWrite()
            DataTypeProto.setName(builder.instance as DataTypeProto, dataTypeName)
            return builder.build() as DataTypeProto
        }

        // Returns one PickerState that survives recomposition at this call position. The two
        // nested replace groups fix the slot; the first composition finds ComposerDefaults.Empty
        // there and stores a new state, and later ones get the stored object. The groups close in
        // reverse order of opening, and a composer that is not a ComposerImpl makes the cast throw
        // ClassCastException.
        @JvmStatic
        fun rememberHolder(composer: Composer): PickerState {
            val impl = composer as ComposerImpl
            impl.startReplaceGroup(929976264)
            impl.startReplaceGroup(1648137106)
            var holder = impl.rememberedValue()
            if (holder === ComposerDefaults.Empty) {
                holder = PickerState()
                impl.updateRememberedValue(holder)
            }
            val state = holder as PickerState
            impl.end(false)
            impl.end(false)
            return state
        }

        // Returns the node's own coordinator, except when the node is that coordinator's tail and
        // kind includes self per NodeKinds.includesSelf; then the wrapped coordinator is returned.
        // The coordinator, and in that case wrapped, are asserted non-null, so a null there throws
        // NullPointerException.
        @JvmStatic
        fun getCoordinatesForNode(node: DelegatableNode, kind: Int): NodeCoordinator {
            val coordinator: NodeCoordinator = (node as ModifierNode).node.coordinator!!
            if (coordinator.tail() !== node || !NodeKinds.includesSelf(kind)) {
                return coordinator
            }
            return coordinator.wrapped!!
        }

        // Checks attachment before and after the lookup, which passes kind 2 to
        // getCoordinatesForNode. The node must be attached for the lookup, and the tail of the
        // coordinator found must be attached too. Each failure goes to UiErrors.illegalState with
        // its own message.
        @JvmStatic
        fun requireLayoutCoordinates(node: DelegatableNode): NodeCoordinator {
            if (!(node as ModifierNode).node.isAttached) {
                UiErrors.illegalState("Cannot get LayoutCoordinates, Modifier.Node is not attached.")
            }
            val coordinator: NodeCoordinator = getCoordinatesForNode(node, 2)
            if (!coordinator.tail().isAttached) {
                UiErrors.illegalState("LayoutCoordinates is not attached.")
            }
            return coordinator
        }

        // Returns the LayoutNode that owns the node's coordinator, not the coordinator itself. A
        // null coordinator throws the exception built by NodeHelpers.illegalState.
        @JvmStatic
        fun requireNodeCoordinator(node: DelegatableNode): LayoutNode {
            val coordinator = (node as ModifierNode).node.coordinator
                ?: throw NodeHelpers.illegalState("Cannot obtain node coordinator. Is the Modifier.Node attached?")
            return coordinator.layoutNode
        }

        // Two ways to fail: no coordinator, raised inside requireNodeCoordinator, or a layout node
        // whose owner is null; each has its own message.
        @JvmStatic
        fun requireOwner(node: DelegatableNode): NodeOwner {
            return requireNodeCoordinator(node).owner ?: throw NodeHelpers.illegalState("This node does not have an owner.")
        }

        // Snapshots the list. Zero elements give the shared empty list, one gives a singleton
        // holding that element, and more give a read-only wrapper over a fresh ArrayList copy.
        // Later changes to the argument therefore do not show through, e.g. [a, b] is copied, then
        // wrapped.
        @JvmStatic
        fun toUnmodifiableList(list: List<Any?>): List<Any?> {
            return when (list.size) {
                0 -> emptyList()
                1 -> Collections.singletonList(list.first())
                else -> Collections.unmodifiableList(ArrayList(list))
            }
        }

        // Same snapshot rule as toUnmodifiableList. The LinkedHashMap copy keeps the argument's
        // iteration order, and the single-entry case copies its key and value into a singleton
        // map.
        @JvmStatic
        fun toUnmodifiableMap(map: Map<Any?, Any?>): Map<Any?, Any?> {
            return when (map.size) {
                0 -> emptyMap()
                1 -> {
                    val entry = map.entries.first()
                    Collections.singletonMap(
                        entry.key,
                        entry.value
                    )
                }

                else -> Collections.unmodifiableMap(LinkedHashMap(map))
            }
        }

        // The constructor used takes only a message, so the cause is attached afterwards with
        // initCause. That works because the exception is fresh, and a null cause is accepted.
        @JvmStatic
        fun createCancellationException(message: String?, cause: Throwable?): CancellationException {
            val ex = CancellationException(message)
            ex.initCause(cause)
            return ex
        }

        // Wraps value in a one-element set and passes it to AndroidContentType.
        @JvmStatic
        fun createSingleValueSet(value: String): AndroidContentType {
            return AndroidContentType(setOf(value))
        }

        // Emits a card: a clipped, rounded, padded column holding a title row (title text, 4-unit
        // spacer, tooltip), a spacer, the description and a lazy grid whose items come from
        // TimerGridContent. When defaults are not being skipped, the view model is fetched from
        // LocalViewModelStoreOwner and the modifier becomes EmptyModifier, whatever was passed. A
        // SnackbarEffect is launched with the view model's events object as key.
        @JvmStatic
        fun timerSettingsSection(
            modifier: Modifier?,
            snackBarHostState: SnackbarHostState,
            viewModel: TimerSettingsViewModel?,
            onTimePicker: (Any?) -> Unit,
            composer: Composer,
            changed: Int
        ) {
            val impl = composer as ComposerImpl
            impl.startRestartGroup(-1956175893)
            // Trace of dirty: 6 sets bits 1 and 2, and 0x80 sets bit 7. snackBarHostState adds 16
            // (bit 4) when unchanged or 32 (bit 5) when changed, and onTimePicker adds 1024 (bit
            // 10) or 2048 (bit 11). The skip test below masks bits 0, 1, 4, 7 and 10 and wants all
            // but bit 0 set. Unless changed itself carries those bits, it skips only when bit 0 of
            // changed is clear, both arguments compare unchanged and the composer reports
            // skipping.
            val dirty = changed or 6 or (if (impl.changed(snackBarHostState)) 32 else 16) or 0x80 or
                    (if (impl.changedInstance(onTimePicker)) 2048 else 1024)
            // These two hold what the restarter receives at the end: the passed values when
            // skipping or reusing defaults, the resolved defaults otherwise.
            var currentModifier: Modifier?
            var currentViewModel: TimerSettingsViewModel?
            if ((dirty and 0x493) == 1170 && impl.isSkipping()) {
                impl.skipToGroupEnd()
                currentModifier = modifier
                currentViewModel = viewModel
            } else {
                impl.startDefaults()
                val baseModifier: Modifier = EmptyModifier.INSTANCE
                val dirtyDefaults: Int
                // Bit 0 of changed with still-valid defaults means the previous defaults stand, so
                // the passed modifier and view model are reused and the default block is skipped.
                if ((changed and 1) != 0 && !impl.defaultsInvalid()) {
                    impl.skipToGroupEnd()
                    // Clears bits 7 to 9, where the constant 0x80 was ORed, leaving the snackbar
                    // and callback bits for the tests at effectInvalid and gridInvalid.
                    dirtyDefaults = dirty and 0x380.inv()
                    currentModifier = modifier
                    currentViewModel = viewModel
                } else {
                    // No owner in LocalViewModelStoreOwner throws IllegalStateException. An owner
                    // that has a default factory supplies its creation extras; any other owner
                    // gets empty extras.
                    val owner = LocalViewModelStoreOwner.current(impl)
                        ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                    val extras = if (owner is HasDefaultViewModelProviderFactory) {
                        owner.defaultViewModelCreationExtras
                    } else {
                        EmptyCreationExtras.INSTANCE
                    }
                    currentViewModel = ComposeHelpers.viewModel(
                        owner, TimerSettingsViewModel::class, null, extras
                    ) as TimerSettingsViewModel
                    dirtyDefaults = dirty and 0x380.inv()
                    currentModifier = baseModifier
                }
                impl.endDefaults()
                val context = impl.consume(LocalContext) as Context
                val colors = impl.consume(AppColorLocals.LocalAppColors) as AppColors
                val typography = impl.consume(AppTypographyLocals.LocalAppTypography) as AppTypography
                // uiState is the view model's state collected into this composition; the grid
                // content below is rebuilt when it compares changed.
                val uiState = SnapshotStates.collectAsState(currentViewModel!!.uiState, impl, 0)
                // The coroutine scope is created once for this slot and reused, so SnackbarEffect
                // receives the same scope on every recomposition.
                var scope = impl.rememberedValue()
                val emptySlot = ComposerDefaults.Empty
                if (scope === emptySlot) {
                    scope = EffectHelpers.createCompositionScope(EmptyCoroutineContext, impl)
                    impl.updateRememberedValue(scope)
                }
                val coroutineScope = scope as CompositionCoroutineScope
                val events = currentViewModel.events
                impl.startReplaceGroup(-267531020)
                // A new SnackbarEffect is built when snackBarHostState's bits 4 to 6 equal exactly
                // 32 (it compared changed), or when the view model, scope or context instance
                // differs. Otherwise the remembered block is reused.
                val effectInvalid = ((dirtyDefaults and 0x70) == 32) or
                        (impl.changedInstance(currentViewModel) or impl.changedInstance(coroutineScope)) or
                        impl.changedInstance(context)
                var effect = impl.rememberedValue()
                if (effectInvalid || effect === emptySlot) {
                    val block = SnackbarEffect(currentViewModel, coroutineScope, snackBarHostState, context, null, 8)
                    impl.updateRememberedValue(block)
                    effect = block
                }
                val effectBlock = effect as Function2<Any?, Any?, Any?>
                impl.end(false)
                // The key is the view model's events object; the body is the remembered or rebuilt
                // SnackbarEffect.
                EffectHelpers.launchedEffect(impl, events, effectBlock)

                // Card column
                val columnModifier = PaddingModifiers.padding(
                    BackgroundModifiers.background(
                        ClipModifiers.clip(
                            currentModifier!!.then(SizeModifiers.fillWidthElement),
                            RoundedShapes.rounded(24f)
                        ),
                        colors.cardBackground,
                        BasicShapes.RECTANGLE
                    ),
                    16f
                )
                // Every layout node here is emitted the same way. First the measure policy,
                // compound key hash, current locals and materialized modifier are computed. Then
                // come startReusableNode, then createNode when inserting or useNode when reusing,
                // then the policy and locals are set. The key hash is written only when inserting
                // or when the slot holds a different hash, and the modifier is set last. Each such
                // node is closed later by end(true).
                val columnPolicy = ColumnPolicies.columnMeasurePolicy(Arrangements.top, Alignments.start, impl, 0)
                val columnKeyHash = impl.compoundKeyHash.hashCode()
                val columnLocals = impl.currentCompositionLocalMap()
                val columnMaterialized = ModifierMaterializer.materialize(impl, columnModifier)
                val factory = UiNodeOps.nodeFactory
                impl.startReusableNode()
                if (impl.inserting) {
                    impl.createNode(factory)
                } else {
                    impl.useNode()
                }
                val setPolicy = UiNodeOps.setMeasurePolicy
                NodeUpdater.set(impl, columnPolicy, setPolicy)
                val setLocals = UiNodeOps.setLocalMap
                NodeUpdater.set(impl, columnLocals, setLocals)
                val setKeyHash = UiNodeOps.setKeyHash
                if (impl.inserting || impl.rememberedValue() != columnKeyHash) {
                    NodeHelpers.applyKeyHash(columnKeyHash, impl, columnKeyHash, setKeyHash)
                }
                val setModifier = UiNodeOps.setModifier
                NodeUpdater.set(impl, columnMaterialized, setModifier)

                // Title row
                val rowPolicy = RowPolicies.rowMeasurePolicy(Arrangements.start, Alignments.centerVertically, impl, 54)
                // The title row sits inside the card column, reuses the column's node factory and
                // setters, and materializes only the empty base modifier.
                val rowKeyHash = impl.compoundKeyHash.hashCode()
                val rowLocals = impl.currentCompositionLocalMap()
                val rowMaterialized = ModifierMaterializer.materialize(impl, baseModifier)
                impl.startReusableNode()
                if (impl.inserting) {
                    impl.createNode(factory)
                } else {
                    impl.useNode()
                }
                NodeUpdater.set(impl, rowPolicy, setPolicy)
                NodeUpdater.set(impl, rowLocals, setLocals)
                if (impl.inserting || impl.rememberedValue() != rowKeyHash) {
                    NodeHelpers.applyKeyHash(rowKeyHash, impl, rowKeyHash, setKeyHash)
                }
                NodeUpdater.set(impl, rowMaterialized, setModifier)
                // The title text is followed by a 4-unit spacer and a 12-unit tooltip, which
                // complete the row.
                val title = ComposeHelpers.stringResource(R.string.msg_timer, impl)
                val titleStyle = typography.titleW500F16
                TextComponents.text(
                    title, null, colors.textPrimary, 0L, null, 0L, null, 0L, 0, false, 0, 0,
                    titleStyle, impl, 0, 0, 65530
                )
                val smallGap = 4f
                Spacers.spacer(impl, SizeModifiers.size(baseModifier, smallGap))
                Widgets.tooltip(
                    SizeModifiers.size(baseModifier, 12f),
                    ComposeHelpers.stringResource(R.string.msg_tooltip_edit_tag, impl),
                    impl,
                    390
                )
                // Closes the title row; the spacer, description and grid that follow belong to the
                // card column.
                impl.end(true)

                Spacers.spacer(impl, SizeModifiers.size(baseModifier, smallGap))
                val description = ComposeHelpers.stringResource(R.string.msg_custom_mode_des, impl)
                val descriptionStyle = typography.titleW400F14
                TextComponents.text(
                    description, null, colors.textPrimary, 0L, null, 0L, null, 0L, 0, false, 0, 0,
                    descriptionStyle, impl, 0, 0, 65530
                )
                // Grid spacing is 8 in both directions. The grid modifier fills the width and
                // carries 20 in its second padding position.
                val columns = GridColumns()
                val spacing = 8f
                val contentPadding = PaddingModifiers.paddingValues(spacing, 1)
                val alignment = LayoutLambda.alignStart
                val verticalSpacing = SpacedArrangement(spacing, true, alignment)
                val horizontalSpacing = SpacedArrangement(spacing, true, alignment)
                val gridModifier = PaddingModifiers.paddingEdges(
                    SizeModifiers.fillMaxWidth(SizeModifiers.baseSizeElement),
                    0f, 20f, 0f, 0f, 13
                )
                impl.startReplaceGroup(-787176242)
                // Grid content is rebuilt when onTimePicker's bits 10 to 12 equal 2048 (it
                // compared changed), or when uiState, the view model, colors or typography differ.
                val gridInvalid = ((dirtyDefaults and 0x1c00) == 2048) or
                        (impl.changed(uiState) or impl.changedInstance(currentViewModel)) or
                        impl.changedInstance(colors) or impl.changed(typography)
                var content = impl.rememberedValue()
                if (gridInvalid || content === emptySlot) {
                    val gridContent = TimerGridContent(uiState, currentViewModel, onTimePicker, colors, typography)
                    impl.updateRememberedValue(gridContent)
                    content = gridContent
                }
                val gridItems = content as Function1<Any?, Any?>
                impl.end(false)
                LayoutFunctions.lazyGrid(
                    columns, gridModifier, null, contentPadding, horizontalSpacing, verticalSpacing,
                    null, false, gridItems, impl, 1772592
                )
                // Closes the card column opened before the title row.
                impl.end(true)
            }
            // When endRestartGroup returns a scope, SectionRestarter is stored as its update
            // block, with the original changed value, index 1 and the resolved modifier and view
            // model; dailyGoalSection stores the same type with index 2.
            impl.endRestartGroup()?.updateBlock =
                SectionRestarter(changed, 1, currentModifier, snackBarHostState, currentViewModel, onTimePicker)
        }

        // Emits a full-width column holding a weighted section card, whose body is EndOfDayContent
        // over the collected state, followed by a snooze row. When defaults are resolved, the view
        // model is created through the factory from EffectHelpers.viewModelFactory, and, as in
        // timerSettingsSection, the modifier becomes EmptyModifier.
        @JvmStatic
        fun endOfDaySection(
            modifier: Modifier?,
            viewModel: EndOfDayViewModel?,
            onSnoozeSelected: () -> Unit,
            onNavigationNext: () -> Unit,
            onSnoozeTime: () -> Unit,
            composer: Composer,
            changed: Int
        ) {
            val impl = composer as ComposerImpl
            impl.startRestartGroup(74010332)
            // Trace: 0x16 sets bits 1, 2 and 4, and the callbacks add 128 or 256, 1024 or 2048,
            // and 8192 or 16384 in order. The skip mask 0x2493 covers bits 0, 1, 4, 7, 10 and 13
            // and wants 9362, which is all of them except bit 0. Bits 1 and 4 are always set, so
            // skipping needs bit 0 of changed clear and all three callbacks unchanged.
            val dirty = changed or 0x16 or (if (impl.changedInstance(onSnoozeSelected)) 256 else 128) or
                    (if (impl.changedInstance(onNavigationNext)) 2048 else 1024) or
                    (if (impl.changedInstance(onSnoozeTime)) 16384 else 8192)
            var currentModifier: Modifier?
            var currentViewModel: EndOfDayViewModel?
            if ((dirty and 0x2493) == 9362 && impl.isSkipping()) {
                impl.skipToGroupEnd()
                currentModifier = modifier
                currentViewModel = viewModel
            } else {
                impl.startDefaults()
                val baseModifier: Modifier = EmptyModifier.INSTANCE
                val dirtyDefaults: Int
                if ((changed and 1) != 0 && !impl.defaultsInvalid()) {
                    impl.skipToGroupEnd()
                    currentViewModel = viewModel
                    // Clears bits 4 to 6, which 0x16 partly filled, so dirtyDefaults keeps only
                    // the callback bits used by the card, the snooze click and the snooze row.
                    dirtyDefaults = dirty and 0x70.inv()
                    currentModifier = modifier
                } else {
                    // Two nested replaceable groups wrap the factory lookup and view model
                    // creation; both close before the result is cast.
                    impl.startReplaceableGroup(1890788296)
                    val owner = LocalViewModelStoreOwner.current(impl)
                        ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                    val factory = EffectHelpers.viewModelFactory(owner, impl)
                    impl.startReplaceableGroup(1729797275)
                    val extras = if (owner is HasDefaultViewModelProviderFactory) {
                        owner.defaultViewModelCreationExtras
                    } else {
                        EmptyCreationExtras.INSTANCE
                    }
                    val created = ComposeHelpers.viewModelOf(EndOfDayViewModel::class.java, owner, factory, extras, impl)
                    impl.end(false)
                    impl.end(false)
                    currentViewModel = created as EndOfDayViewModel
                    dirtyDefaults = dirty and 0x70.inv()
                    currentModifier = baseModifier
                }
                impl.endDefaults()
                val uiState = SnapshotStates.collectAsState(currentViewModel!!.uiState, impl, 0)
                val columnModifier = currentModifier!!.then(SizeModifiers.fillWidthElement)
                val columnPolicy = ColumnPolicies.columnMeasurePolicy(Arrangements.top, Alignments.start, impl, 0)
                val keyHash = impl.compoundKeyHash.hashCode()
                val locals = impl.currentCompositionLocalMap()
                val materialized = ModifierMaterializer.materialize(impl, columnModifier)
                val nodeFactory = UiNodeOps.nodeFactory
                impl.startReusableNode()
                if (impl.inserting) {
                    impl.createNode(nodeFactory)
                } else {
                    impl.useNode()
                }
                NodeUpdater.set(impl, columnPolicy, UiNodeOps.setMeasurePolicy)
                NodeUpdater.set(impl, locals, UiNodeOps.setLocalMap)
                val setKeyHash = UiNodeOps.setKeyHash
                if (impl.inserting || impl.rememberedValue() != keyHash) {
                    NodeHelpers.applyKeyHash(keyHash, impl, keyHash, setKeyHash)
                }
                NodeUpdater.set(impl, materialized, UiNodeOps.setModifier)
                // The last flag moves onNavigationNext's bits 10 to 12 up by three to 13 to 15,
                // matching its place as the card's fifth argument, and ORs in a constant. The card
                // body is a composable lambda remembered under its own key and built around
                // uiState and the view model.
                EffectHelpers.sectionCard(
                    ColumnScopeModifiers.weighted(baseModifier),
                    ComposeHelpers.stringResource(R.string.msg_eod_screen_title, impl),
                    ComposeHelpers.stringResource(R.string.msg_eod_screen_content, impl),
                    3,
                    onNavigationNext,
                    ComposableLambdas.remember(-532718693, impl, EndOfDayContent(0, uiState, currentViewModel)),
                    impl,
                    (0xe000 and (dirtyDefaults shl 3)) or 0x30c00,
                    0
                )
                val snoozeModifier = SizeModifiers.fillMaxWidth(SizeModifiers.baseSizeElement)
                impl.startReplaceGroup(-985630938)
                // The snooze click is rebuilt when onSnoozeSelected's bits 7 to 9 equal exactly
                // 256, or when uiState or the view model changes.
                val clickInvalid = ((dirtyDefaults and 0x380) == 256) or
                        (impl.changed(uiState) or impl.changedInstance(currentViewModel))
                var click = impl.rememberedValue()
                if (clickInvalid || click === ComposerDefaults.Empty) {
                    click = SnoozeClick(uiState, 3, currentViewModel, onSnoozeSelected)
                    impl.updateRememberedValue(click)
                }
                val onSnoozeClick = click as () -> Unit
                impl.end(false)
                // Shifting right by 6 moves onSnoozeTime's bits 13 to 15 down to 7 to 9, its place
                // as the row's third argument, before a constant is ORed in.
                ButtonComponents.snoozeRow(
                    snoozeModifier, onSnoozeClick, onSnoozeTime, true, impl,
                    ((dirtyDefaults shr 6) and 0x380) or 0xc06
                )
                // Closes the column; the card and the snooze row are its only children.
                impl.end(true)
            }
            // EndOfDayRestarter receives the resolved modifier and view model, the three callbacks
            // and the original changed.
            impl.endRestartGroup()?.updateBlock = EndOfDayRestarter(
                currentModifier, currentViewModel, onSnoozeSelected, onNavigationNext, onSnoozeTime, changed, 0
            )
        }

        // Emits the daily-goal screen. A box holds a column with a weighted, padded content column
        // (animation, title, four goal rows split by dividers, footer), then a confirm button.
        // After that column, the box may also hold a modal sheet while allowNotiSection isn't
        // None, and, on API 33 and up, a notification permission dialog. Three effects run: one
        // loading the animation, one keyed by the sheet's target value and one keyed by Unit.
        @JvmStatic
        fun dailyGoalSection(
            modifier: Modifier?,
            snackBarHostState: SnackbarHostState,
            viewModel: DailyGoalViewModel?,
            onNavigationNext: () -> Unit,
            composer: Composer,
            changed: Int
        ) {
            val impl = composer as ComposerImpl
            impl.startRestartGroup(326590711)
            // Same bit layout and skip rule as timerSettingsSection. Bit 4 means snackBarHostState
            // is unchanged and bit 10 means onNavigationNext is unchanged; bits 1 and 7 come from
            // the constants.
            val dirty = changed or 6 or (if (impl.changed(snackBarHostState)) 32 else 16) or 0x80 or
                    (if (impl.changedInstance(onNavigationNext)) 2048 else 1024)
            var currentModifier: Modifier?
            var currentViewModel: DailyGoalViewModel?
            if ((dirty and 0x493) == 1170 && impl.isSkipping()) {
                impl.skipToGroupEnd()
                currentModifier = modifier
                currentViewModel = viewModel
            } else {
                impl.startDefaults()
                val baseModifier = EmptyModifier.INSTANCE
                val dirtyDefaults: Int
                if ((changed and 1) != 0 && !impl.defaultsInvalid()) {
                    impl.skipToGroupEnd()
                    dirtyDefaults = dirty and 0x380.inv()
                    currentModifier = modifier
                    currentViewModel = viewModel
                } else {
                    impl.startReplaceableGroup(1890788296)
                    val owner = LocalViewModelStoreOwner.current(impl)
                        ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                    val factory = EffectHelpers.viewModelFactory(owner, impl)
                    impl.startReplaceableGroup(1729797275)
                    val extras = if (owner is HasDefaultViewModelProviderFactory) {
                        owner.defaultViewModelCreationExtras
                    } else {
                        EmptyCreationExtras.INSTANCE
                    }
                    val created = ComposeHelpers.viewModelOf(DailyGoalViewModel::class.java, owner, factory, extras, impl)
                    impl.end(false)
                    impl.end(false)
                    currentViewModel = created as DailyGoalViewModel
                    dirtyDefaults = dirty and 0x380.inv()
                    currentModifier = baseModifier
                }
                impl.endDefaults()
                val uiState = SnapshotStates.collectAsState(currentViewModel!!.uiState, impl, 0)
                val colors = impl.consume(AppColorLocals.LocalAppColors) as AppColors
                val typography = impl.consume(AppTypographyLocals.LocalAppTypography) as AppTypography

                // Animation composition loading
                val spec = LottieSpec()
                // Loading steps: a new LottieSpec each pass, and a result state remembered while
                // spec compares equal. Next, a slot holds the loadComposition result, keyed by
                // spec and the fixed cache-key string. Last, a two-key effect runs a
                // CompositionLoader that is given retry, context, spec and resultState.
                impl.startReplaceableGroup(-1248473602)
                val retry = RetryPolicy(3, null, 2)
                val context = impl.consume(LocalContext) as Context
                impl.startReplaceableGroup(1157296644)
                val specChanged = impl.changed(spec)
                var result = impl.rememberedValue()
                val emptySlot = ComposerDefaults.Empty
                // A spec that compares changed replaces the result state with a fresh empty
                // LottieResult, dropping any earlier one.
                if (specChanged || result === emptySlot) {
                    result = SnapshotStates.mutableStateOf(LottieResult())
                    impl.updateRememberedValue(result)
                }
                impl.end(false)
                val resultState = result as MutableValueState
                impl.startReplaceableGroup(511388516)
                val cacheKeyChanged = impl.changed(spec) or impl.changed("__LottieInternalDefaultCacheKey__")
                val cached = impl.rememberedValue()
                if (cacheKeyChanged || cached === emptySlot) {
                    impl.updateRememberedValue(
                        LayoutFunctions.loadComposition(context, spec, "__LottieInternalDefaultCacheKey__")
                    )
                }
                impl.end(false)
                EffectHelpers.launchedEffectTwoKeys(
                    spec,
                    "__LottieInternalDefaultCacheKey__",
                    CompositionLoader(retry, context, spec, resultState, null),
                    impl
                )
                // composition is read from resultState on every pass; its value is what
                // Widgets.lottieAnimation receives below.
                val composition = resultState.value as LottieResult
                impl.end(false)

                // allowNotiSection starts at None and dialogState at false. Each is created once
                // for its slot and shared with the effects and lambdas below, and together they
                // decide whether the sheet and the permission dialog are shown.
                impl.startReplaceGroup(230203515)
                var section = impl.rememberedValue()
                if (section === emptySlot) {
                    section = SnapshotStates.mutableStateOf(AllowNotiSection.None)
                    impl.updateRememberedValue(section)
                }
                val allowNotiSection = section as MutableValueState
                impl.end(false)
                impl.startReplaceGroup(230206190)
                var dialog = impl.rememberedValue()
                if (dialog === emptySlot) {
                    dialog = SnapshotStates.mutableStateOf(java.lang.Boolean.FALSE)
                    impl.updateRememberedValue(dialog)
                }
                val dialogState = dialog as MutableValueState
                impl.end(false)
                // The sheet effect is launched keyed by the sheet's target value, is given
                // allowNotiSection, and is rebuilt only when the sheet state object itself
                // compares changed.
                val sheetState = SheetHelpers.rememberSheetState(6, 2, impl)
                val sheetValue = sheetState.targetValue()
                impl.startReplaceGroup(230211911)
                val sheetChanged = impl.changed(sheetState)
                var sheetEffect = impl.rememberedValue()
                if (sheetChanged || sheetEffect === emptySlot) {
                    sheetEffect = SheetEffect(sheetState, allowNotiSection, null, 11)
                    impl.updateRememberedValue(sheetEffect)
                }
                val sheetBlock = sheetEffect as Function2<Any?, Any?, Any?>
                impl.end(false)
                EffectHelpers.launchedEffect(impl, sheetValue, sheetBlock)
                impl.startReplaceGroup(230217552)
                val viewModelChanged = impl.changedInstance(currentViewModel)
                val navigationBits = dirtyDefaults and 0x1c00
                // GoalEffect is rebuilt when snackBarHostState's bits 4 to 6 equal 32, when the
                // view model instance differs, or when navigationBits equal 2048, meaning
                // onNavigationNext compared changed. The effect's key is Unit.
                val goalInvalid = ((dirtyDefaults and 0x70) == 32) or (viewModelChanged or (navigationBits == 2048))
                var goalEffect = impl.rememberedValue()
                if (goalInvalid || goalEffect === emptySlot) {
                    val effect = GoalEffect(
                        currentViewModel, onNavigationNext, snackBarHostState, dialogState, allowNotiSection, null, 7
                    )
                    impl.updateRememberedValue(effect)
                    goalEffect = effect
                }
                val goalBlock = goalEffect as Function2<Any?, Any?, Any?>
                impl.end(false)
                EffectHelpers.launchedEffect(impl, Unit, goalBlock)

                // Outer box
                val boxPolicy = BoxPolicies.boxMeasurePolicy(Alignments.topStart, false)
                // The box materializes the base modifier, not the passed one; the passed modifier
                // reaches the content column below through weighted.
                val boxKeyHash = impl.compoundKeyHash.hashCode()
                val boxLocals = impl.currentCompositionLocalMap()
                val boxMaterialized = ModifierMaterializer.materialize(impl, baseModifier)
                val nodeFactory = UiNodeOps.nodeFactory
                impl.startReusableNode()
                if (impl.inserting) {
                    impl.createNode(nodeFactory)
                } else {
                    impl.useNode()
                }
                val setPolicy = UiNodeOps.setMeasurePolicy
                NodeUpdater.set(impl, boxPolicy, setPolicy)
                val setLocals = UiNodeOps.setLocalMap
                NodeUpdater.set(impl, boxLocals, setLocals)
                val setKeyHash = UiNodeOps.setKeyHash
                if (impl.inserting || impl.rememberedValue() != boxKeyHash) {
                    NodeHelpers.applyKeyHash(boxKeyHash, impl, boxKeyHash, setKeyHash)
                }
                val setModifier = UiNodeOps.setModifier
                NodeUpdater.set(impl, boxMaterialized, setModifier)

                // Screen column
                val top = Arrangements.top
                val screenPolicy = ColumnPolicies.columnMeasurePolicy(top, Alignments.start, impl, 0)
                val screenKeyHash = impl.compoundKeyHash.hashCode()
                val screenLocals = impl.currentCompositionLocalMap()
                val screenMaterialized = ModifierMaterializer.materialize(impl, baseModifier)
                impl.startReusableNode()
                if (impl.inserting) {
                    impl.createNode(nodeFactory)
                } else {
                    impl.useNode()
                }
                NodeUpdater.set(impl, screenPolicy, setPolicy)
                NodeUpdater.set(impl, screenLocals, setLocals)
                if (impl.inserting || impl.rememberedValue() != screenKeyHash) {
                    NodeHelpers.applyKeyHash(screenKeyHash, impl, screenKeyHash, setKeyHash)
                }
                NodeUpdater.set(impl, screenMaterialized, setModifier)

                // Content column
                val centerHorizontally = Alignments.centerHorizontally
                // The caller's modifier, or EmptyModifier when defaults were resolved, is made
                // weighted and then padded by 20.
                val weighted = ColumnScopeModifiers.weighted(currentModifier!!)
                val spacing20 = 20f
                val contentModifier = PaddingModifiers.padding(weighted, spacing20)
                val contentPolicy = ColumnPolicies.columnMeasurePolicy(top, centerHorizontally, impl, 48)
                val contentKeyHash = impl.compoundKeyHash.hashCode()
                val contentLocals = impl.currentCompositionLocalMap()
                val contentMaterialized = ModifierMaterializer.materialize(impl, contentModifier)
                impl.startReusableNode()
                if (impl.inserting) {
                    impl.createNode(nodeFactory)
                } else {
                    impl.useNode()
                }
                NodeUpdater.set(impl, contentPolicy, setPolicy)
                NodeUpdater.set(impl, contentLocals, setLocals)
                if (impl.inserting || impl.rememberedValue() != contentKeyHash) {
                    NodeHelpers.applyKeyHash(contentKeyHash, impl, contentKeyHash, setKeyHash)
                }
                NodeUpdater.set(impl, contentMaterialized, setModifier)
                val size100 = 100f
                Spacers.spacer(impl, SizeModifiers.size(baseModifier, size100))
                Widgets.lottieAnimation(composition.value as LottieClip, impl, 1572912)
                Spacers.spacer(impl, SizeModifiers.size(baseModifier, spacing20))
                TextComponents.text(
                    ComposeHelpers.stringResource(R.string.msg_goal_set_title, impl), null, colors.textPrimary,
                    0L, null, 0L, null, 0L, 0, false, 0, 0, typography.goalTitle, impl, 0, 0, 65530
                )
                Spacers.spacer(impl, SizeModifiers.size(baseModifier, 30f))

                // Goal rows column
                val rowsModifier = PaddingModifiers.paddingSymmetric(SizeModifiers.fillWidthElement, 40f, 0f, 2)
                val rowsPolicy = ColumnPolicies.columnMeasurePolicy(top, centerHorizontally, impl, 48)
                val rowsKeyHash = impl.compoundKeyHash.hashCode()
                val rowsLocals = impl.currentCompositionLocalMap()
                val rowsMaterialized = ModifierMaterializer.materialize(impl, rowsModifier)
                impl.startReusableNode()
                if (impl.inserting) {
                    impl.createNode(nodeFactory)
                } else {
                    impl.useNode()
                }
                NodeUpdater.set(impl, rowsPolicy, setPolicy)
                NodeUpdater.set(impl, rowsLocals, setLocals)
                if (impl.inserting || impl.rememberedValue() != rowsKeyHash) {
                    NodeHelpers.applyKeyHash(rowsKeyHash, impl, rowsKeyHash, setKeyHash)
                }
                NodeUpdater.set(impl, rowsMaterialized, setModifier)
                val goalTitle = ComposeHelpers.stringResource(R.string.msg_daily_goal, impl)
                // Each row takes an emoji, a title, a value and an optional description and click.
                // Only the daily goal row gets both, its click being GoalEditAction with index 0.
                val goalValue = (uiState.value as DailyGoalUiState).dailyGoal.toString()
                val goalDescription = ComposeHelpers.stringResource(R.string.msg_daily_goal_des, impl)
                impl.startReplaceGroup(484970132)
                val editChanged = impl.changedInstance(currentViewModel)
                var editGoal = impl.rememberedValue()
                if (editChanged || editGoal === emptySlot) {
                    editGoal = GoalEditAction(currentViewModel, 0)
                    impl.updateRememberedValue(editGoal)
                }
                val onEditGoal = editGoal as () -> Unit
                impl.end(false)
                GoalRows.row("\ud83d\udca7", goalTitle, goalValue, goalDescription, onEditGoal, impl, 6, 0)
                val dividerPadding = 8f
                Dividers.divider(
                    PaddingModifiers.paddingSymmetric(baseModifier, 0f, dividerPadding, 1), 0f, 0L, impl, 6, 6
                )
                val wakeUpTitle = ComposeHelpers.stringResource(R.string.msg_wake_up_time, impl)
                // "hh:mm a" gives a zero-padded 12-hour clock with an AM/PM marker from the
                // default locale, e.g. 07:05 becomes 07:05 AM and 19:30 becomes 07:30 PM.
                val wakeUpValue: String = (uiState.value as DailyGoalUiState).wakeUpTime
                    .format(DateTimeFormatter.ofPattern("hh:mm a"))
                GoalRows.row("\u23f0", wakeUpTitle, wakeUpValue, null, null, impl, 6, 24)
                Dividers.divider(
                    PaddingModifiers.paddingSymmetric(baseModifier, 0f, dividerPadding, 1), 0f, 0L, impl, 6, 6
                )
                // The end time goes through TimeFormats.format instead of the pattern used for
                // wake-up time.
                GoalRows.row(
                    "\u23f0",
                    ComposeHelpers.stringResource(R.string.msg_end_time, impl),
                    TimeFormats.format((uiState.value as DailyGoalUiState).endTime),
                    null, null, impl, 6, 24
                )
                Dividers.divider(
                    PaddingModifiers.paddingSymmetric(baseModifier, 0f, dividerPadding, 1), 0f, 0L, impl, 6, 6
                )
                val intervalTitle = ComposeHelpers.stringResource(R.string.msg_reminder_interval, impl)
                // The interval shown is the fixed argument 30 spread into the format string, not a
                // value read from uiState.
                val intervalArgs = arrayOf<Any>(30)
                GoalRows.row(
                    "\u23f3",
                    intervalTitle,
                    (impl.consume(LocalResources) as Resources)
                        .getString(R.string.msg_reminder_every_s, *Arrays.copyOf(intervalArgs, 1)),
                    null, null, impl, 6, 24
                )
                val spacing16 = 16f
                Spacers.spacer(impl, SizeModifiers.size(baseModifier, spacing16))
                val footer = ComposeHelpers.stringResource(R.string.msg_daily_goal_footer, impl)
                val footerStyle = typography.goalContentTitle3
                TextComponents.text(
                    footer, null, colors.textSecondary, 0L, null, 0L, null, 0L, 0, false, 0, 0,
                    footerStyle, impl, 0, 0, 65530
                )
                impl.end(true)
                impl.end(true)

                // Confirm button
                val buttonColors = ButtonColorSet.copy(
                    ButtonColorDefaults.colors(impl), colors.buttonContainer, colors.buttonContent, 10
                )
                // The button colours copy the defaults with the app's container and content
                // colours swapped in. The modifier, inside out: symmetric padding of 16 and 0,
                // full width, a minimum height of 54 with NaN leaving the minimum width
                // unspecified, then clipping to a rounded shape of 100.
                val buttonModifier = ClipModifiers.clip(
                    SizeModifiers.defaultMinSize(
                        SizeModifiers.fillMaxWidth(
                            PaddingModifiers.paddingSymmetric(SizeModifiers.baseSizeElement, spacing16, 0f, 2)
                        ),
                        Float.NaN,
                        54f
                    ),
                    RoundedShapes.rounded(size100)
                )
                impl.startReplaceGroup(-1075017521)
                // The confirm action is rebuilt when the view model or uiState changes;
                // ConfirmAction receives both.
                val confirmInvalid = impl.changedInstance(currentViewModel) or impl.changed(uiState)
                var confirm = impl.rememberedValue()
                if (confirmInvalid || confirm === emptySlot) {
                    confirm = ConfirmAction(7, currentViewModel, uiState)
                    impl.updateRememberedValue(confirm)
                }
                val onConfirm = confirm as () -> Unit
                impl.end(false)
                ButtonComponents.button(
                    onConfirm, buttonModifier, false, null, buttonColors, null, null, null, null,
                    ComposableLambdas.remember(59646859, impl, ConfirmLabel(colors, 0)),
                    impl, 805306368, 492
                )
                Spacers.spacer(impl, SizeModifiers.size(baseModifier, 64f))
                // Closes the screen column; the sheet and dialog below are emitted as further
                // children of the box.
                impl.end(true)

                impl.startReplaceGroup(1838245815)
                // The sheet is composed only while allowNotiSection isn't None. Dismissing calls
                // GoalEditAction with index 1, the same type as the edit action but a different
                // index.
                if (allowNotiSection.value as AllowNotiSection != AllowNotiSection.None) {
                    val sheetColor = colors.sheetContainer
                    impl.startReplaceGroup(1838249930)
                    val dismissChanged = impl.changedInstance(currentViewModel)
                    var dismiss = impl.rememberedValue()
                    if (dismissChanged || dismiss === emptySlot) {
                        dismiss = GoalEditAction(currentViewModel, 1)
                        impl.updateRememberedValue(dismiss)
                    }
                    val onDismissSheet = dismiss as () -> Unit
                    impl.end(false)
                    SheetHelpers.modalSheet(
                        onDismissSheet, null, sheetState, 0f, null, sheetColor, 0L, 0f, 0L,
                        SheetParts.dragHandle, null, null,
                        ComposableLambdas.remember(1156630841, impl, SheetContent(0, currentViewModel, allowNotiSection)),
                        impl, 805306368
                    )
                }
                impl.end(false)

                // Notification permission dialog
                impl.startReplaceGroup(1838284833)
                // The permission dialog is emitted only on API level 33 and above, where
                // notification permission is requested at runtime; on older levels this group
                // composes nothing.
                if (Build.VERSION.SDK_INT >= 33) {
                    val showDialog = dialogState.value as Boolean
                    impl.startReplaceGroup(1838292748)
                    // onNext and onResult are rebuilt only when onNavigationNext compared changed;
                    // onHide captures just dialogState, so it is created once.
                    val nextChanged = navigationBits == 2048
                    var next = impl.rememberedValue()
                    if (nextChanged || next === emptySlot) {
                        next = NavigateAction(1, onNavigationNext)
                        impl.updateRememberedValue(next)
                    }
                    val onNext = next as () -> Unit
                    impl.end(false)
                    impl.startReplaceGroup(1838296115)
                    var hide = impl.rememberedValue()
                    if (hide === emptySlot) {
                        hide = DismissAction(dialogState, 7)
                        impl.updateRememberedValue(hide)
                    }
                    val onHide = hide as () -> Unit
                    impl.end(false)
                    impl.startReplaceGroup(1838299937)
                    val resultChanged = navigationBits == 2048
                    var denied = impl.rememberedValue()
                    if (resultChanged || denied === emptySlot) {
                        denied = PermissionResultAction(onNavigationNext, dialogState)
                        impl.updateRememberedValue(denied)
                    }
                    val onResult = denied as () -> Unit
                    impl.end(false)
                    PermissionDialogs.notificationPermission(showDialog, onNext, onHide, onResult, impl, 3120)
                }
                impl.end(false)
                // Closes the outer box.
                impl.end(true)
            }
            // Same restarter type as timerSettingsSection but with index 2 and onNavigationNext as
            // the callback.
            impl.endRestartGroup()?.updateBlock =
                SectionRestarter(changed, 2, currentModifier, snackBarHostState, currentViewModel, onNavigationNext)
        }

        // Emits a wheel picker: a box holding a lazy column three item heights tall, started at a
        // page near 2^30, with snap-to-center flinging and two dividers framing the middle row.
        // Effects scroll to startPage and run SelectionEffect with pagerStatus. items must not be
        // empty, since its size is used as a divisor.
        @JvmStatic
        fun infiniteListPicker(
            modifier: Modifier?,
            items: List<Any?>,
            pagerStatus: PickerState?,
            initialIndex: Int,
            itemModifier: Modifier?,
            textStyle: TextStyleSpec?,
            selectedColor: Long,
            unselectedColor: Long,
            dividerColor: Long,
            composer: Composer,
            changed: Int,
            defaults: Int
        ) {
            val impl = composer as ComposerImpl
            impl.startRestartGroup(177595281)
            // items adds 16 or 32 (bits 4-5) and pagerStatus adds 128 or 256 (bits 7-8). With bit
            // 3 of defaults set, initialIndex counts as defaulted and 0xc00 is ORed. Otherwise, if
            // the caller left bits 10-11 of changed clear, changedInt adds 1024 or 2048.
            var dirty = (if (impl.changedInstance(items)) 32 else 16) or changed or
                    (if (impl.changed(pagerStatus)) 256 else 128)
            val indexDefault = defaults and 8
            if (indexDefault != 0) {
                dirty = dirty or 0xc00
            } else if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (impl.changedInt(initialIndex)) 2048 else 1024)
            }
            // The remaining arguments each get a bit pair, the higher bit meaning changed:
            // textStyle bits 19-20, selectedColor 22-23, unselectedColor 25-26, dividerColor
            // 28-29.
            val flags = dirty or (if (impl.changed(textStyle)) 1048576 else 524288) or
                    (if (impl.changedLong(selectedColor)) 8388608 else 4194304) or
                    (if (impl.changedLong(unselectedColor)) 67108864 else 33554432) or
                    (if (impl.changedLong(dividerColor)) 536870912 else 268435456)
            var index = initialIndex
            // The mask covers bit 0 and bits 1, 4, 7, 10, 13, 16, 19, 22, 25 and 28, and the
            // wanted value is all of them but bit 0. Bits 1, 13 and 16 are never ORed in this
            // function, so skipping needs the caller's changed to carry them, bit 0 clear and
            // every checked argument unchanged.
            if ((0x12492493 and flags) == 306783378 && impl.isSkipping()) {
                impl.skipToGroupEnd()
            } else {
                impl.startDefaults()
                if ((changed and 1) != 0 && !impl.defaultsInvalid()) {
                    impl.skipToGroupEnd()
                } else if (indexDefault != 0) {
                    // With bit 3 of defaults set and defaults not skipped, the index falls back to
                    // 0. index, not initialIndex, goes to the restarter.
                    index = 0
                }
                impl.endDefaults()
                // Start near the middle of a very long virtual list so it can scroll both ways
                val startPage = 1073741822 - 1073741823 % items.size + index
                impl.startReplaceGroup(51748722)
                val itemsChanged = impl.changedInstance(items)
                var label = impl.rememberedValue()
                val emptySlot = ComposerDefaults.Empty
                if (itemsChanged || label === emptySlot) {
                    // ItemLabel is rebuilt when the items list instance changes; it goes to both
                    // the selection effect and PickerItems.
                    label = ItemLabel(items, 21)
                    impl.updateRememberedValue(label)
                }
                val itemLabel = label as Function1<Any?, Any?>
                impl.end(false)
                val listState = ListStates.remember(startPage, 2, impl)
                val snapPosition = SnapPosition.CENTER
                val stateChanged = impl.changed(listState)
                var layoutInfo = impl.rememberedValue()
                // Snap layout info joins the list state with center snapping. A change in it, the
                // decay animation or density builds a new SnapFlingBehavior.
                if (stateChanged || layoutInfo === emptySlot) {
                    layoutInfo = SnapLayoutInfo(listState, snapPosition)
                    impl.updateRememberedValue(layoutInfo)
                }
                val snapLayout = layoutInfo as SnapLayoutInfo
                val velocityThreshold = SnapDefaults.velocityThreshold
                val densityLocal = UiLocals.LocalDensity
                val density = impl.consume(densityLocal) as Density
                val decay = DecayAnimations.rememberDecay(impl)
                val flingChanged = impl.changed(snapLayout) or impl.changed(decay) or impl.changed(density)
                var fling = impl.rememberedValue()
                if (flingChanged || fling === emptySlot) {
                    val animationSpec = Widgets.animationSpec(5, null)
                    val behavior = SnapFlingBehavior(snapLayout, decay, animationSpec)
                    impl.updateRememberedValue(behavior)
                    fling = behavior
                }
                val flingBehavior = fling as SnapFlingBehavior
                impl.startReplaceGroup(51756205)
                // Item height starts at 0 and is shared with PickerItems through itemHeight. Until
                // something writes a height, the list is 0 tall and both dividers sit at 0.
                var height = impl.rememberedValue()
                if (height === emptySlot) {
                    height = SnapshotStates.mutableIntStateOf(0)
                    impl.updateRememberedValue(height)
                }
                val itemHeight = height as IntState
                impl.end(false)
                val itemHeightPx = itemHeight.intValue()
                impl.startReplaceGroup(226451414)
                val itemHeightDp = (impl.consume(densityLocal) as Density).toDp(itemHeightPx)
                impl.end(false)
                impl.startReplaceGroup(51760329)
                // The scroll effect is keyed by startPage and rebuilt when the list state or
                // startPage changes, so a new index or list size gives a new key.
                val scrollChanged = impl.changed(listState) or impl.changedInt(startPage)
                var scroll = impl.rememberedValue()
                if (scrollChanged || scroll === emptySlot) {
                    scroll = ScrollEffect(listState, startPage, null, 4)
                    impl.updateRememberedValue(scroll)
                }
                val scrollBlock = scroll as Function2<Any?, Any?, Any?>
                impl.end(false)
                EffectHelpers.launchedEffect(impl, startPage, scrollBlock)
                impl.startReplaceGroup(51763497)
                val selectionChanged = impl.changed(listState) or impl.changed(itemLabel) or impl.changedInt(1)
                // Trace for pagerStatus (bits 7-9). Reported changed: flags hold 256, stateBits is
                // 128 and (flags and 0x180) == 256 holds, so the effect is rebuilt. Reported
                // unchanged: flags hold 128, stateBits is 256, not above 256, and the second test
                // fails. changed(pagerStatus) is asked again only when stateBits exceeds 256.
                val stateBits = (flags and 0x380) xor 0x180
                val selectionInvalid = selectionChanged or
                        (stateBits > 256 && impl.changed(pagerStatus) || (flags and 0x180) == 256)
                var selection = impl.rememberedValue()
                if (selectionInvalid || selection === emptySlot) {
                    val effect = SelectionEffect(listState, itemLabel, 1, pagerStatus, null)
                    impl.updateRememberedValue(effect)
                    selection = effect
                }
                val selectionBlock = selection as Function2<Any?, Any?, Any?>
                impl.end(false)
                // The selection effect is keyed by listState; its body is the remembered or
                // rebuilt SelectionEffect.
                EffectHelpers.launchedEffect(impl, listState, selectionBlock)

                // Picker box
                val boxPolicy = BoxPolicies.boxMeasurePolicy(Alignments.topStart, false)
                val keyHash = impl.compoundKeyHash.hashCode()
                val locals = impl.currentCompositionLocalMap()
                val materialized = ModifierMaterializer.materialize(impl, modifier)
                val nodeFactory = UiNodeOps.nodeFactory
                impl.startReusableNode()
                if (impl.inserting) {
                    impl.createNode(nodeFactory)
                } else {
                    impl.useNode()
                }
                NodeUpdater.set(impl, boxPolicy, UiNodeOps.setMeasurePolicy)
                NodeUpdater.set(impl, locals, UiNodeOps.setLocalMap)
                val setKeyHash = UiNodeOps.setKeyHash
                if (impl.inserting || impl.rememberedValue() != keyHash) {
                    NodeHelpers.applyKeyHash(keyHash, impl, keyHash, setKeyHash)
                }
                NodeUpdater.set(impl, materialized, UiNodeOps.setModifier)
                val centerHorizontally = Alignments.centerHorizontally
                // Three items are visible at a time
                val listModifier = SizeModifiers.height(SizeModifiers.baseSizeElement, 3 * itemHeightDp)
                // The three-row height gets a graphics layer and a draw-behind step. The lazy
                // column then lays PickerItems out inside it, centered horizontally, using the
                // snapping fling behavior.
                val drawnModifier = DrawModifiers.drawBehind(
                    GraphicsLayerModifiers.graphicsLayer(listModifier, 0f, null, 458751),
                    DrawLambda(26)
                )
                impl.startReplaceGroup(1761519137)
                // Picker content is rebuilt on a changed itemLabel or a changed pagerStatus, by
                // the same test as the selection effect. selectedColor bits 22-24 equal to 8388608
                // or unselectedColor bits 25-27 equal to 67108864 also rebuild it. textStyle uses
                // pagerStatus's pattern on bits 19-21.
                val contentInvalid = impl.changed(itemLabel) or
                        (stateBits > 256 && impl.changed(pagerStatus) || (flags and 0x180) == 256) or
                        ((0x1c00000 and flags) == 8388608) or
                        ((0xe000000 and flags) == 67108864) or
                        (((0x380000 and flags) xor 0x180000) > 1048576 && impl.changed(textStyle) ||
                                (0x180000 and flags) == 1048576)
                var content = impl.rememberedValue()
                if (contentInvalid || content === emptySlot) {
                    val items1 = PickerItems(
                        itemLabel, pagerStatus, selectedColor, unselectedColor, itemModifier, textStyle, itemHeight
                    )
                    impl.updateRememberedValue(items1)
                    content = items1
                }
                val listContent = content as Function1<Any?, Any?>
                impl.end(false)
                LazyLists.lazyColumn(
                    drawnModifier, listState, null, null, centerHorizontally, flingBehavior, false,
                    listContent, impl, 196608, 156
                )
                // Dividers above and below the selected item
                val dividerTop = itemHeightDp * 1
                val emptyModifier = EmptyModifier.INSTANCE
                // For an item height h the first divider sits at h and the second at 2h, each 1
                // thick, e.g. 40 gives lines at 40 and 80 around the middle row.
                val topModifier = PaddingModifiers.paddingEdges(emptyModifier, 0f, dividerTop, 0f, 0f, 13)
                val thickness = 1f
                val topDivider = SizeModifiers.height(topModifier, thickness)
                // Shifts dividerColor's bits 28-30 down to 7-9, its place as the divider's third
                // argument; both dividers receive the same flags.
                val dividerFlags = (flags shr 21) and 0x380
                Dividers.divider(topDivider, 0f, dividerColor, impl, dividerFlags, 2)
                Dividers.divider(
                    SizeModifiers.height(
                        PaddingModifiers.paddingEdges(emptyModifier, 0f, dividerTop + itemHeightDp, 0f, 0f, 13),
                        thickness
                    ),
                    0f, dividerColor, impl, dividerFlags, 2
                )
                impl.end(true)
            }
            // PickerRestarter gets index after defaulting, plus the original changed and defaults.
            impl.endRestartGroup()?.updateBlock = PickerRestarter(
                modifier, items, pagerStatus, index, itemModifier, textStyle,
                selectedColor, unselectedColor, dividerColor, changed, defaults
            )
        }

        // Calls content with this composer unless it can skip. changedInstance gives 4 (bit 2)
        // when content differs and 2 (bit 1) when not, and (dirty and 0xb) == 2 needs bit 1 set
        // with bits 0 and 3 clear. content receives dirty masked to bits 1-3 as its changed value;
        // the restarter gets the original changed.
        @JvmStatic
        fun boxedContent(content: (Composer, Int) -> Unit, composer: Composer, changed: Int) {
            val impl = composer as ComposerImpl
            impl.startRestartGroup(-1322912246)
            val dirty = (if (impl.changedInstance(content)) 4 else 2) or changed
            if ((dirty and 0xb) == 2 && impl.isSkipping()) {
                impl.skipToGroupEnd()
            } else {
                content.invoke(impl, dirty and 0xe)
            }
            impl.endRestartGroup()?.updateBlock = ContentRestarter(content, changed, 6)
        }

        // Builds the exception without throwing it. A null message from e becomes the fixed
        // fallback. Inputs up to 1000 chars are quoted whole; longer ones keep their first 1000
        // plus both lengths, e.g. a 1500-char input reads (truncated to 1000 chars (from 1500)).
        @JvmStatic
        fun bigDecimalFormatError(e: RuntimeException, s: String): NumberFormatException {
            val msg = e.message ?: "Not a valid number representation"
            val truncated: String
            val len = s.length
            if (len <= 1000) {
                truncated = "\"$s\""
            } else {
                truncated = String.format("\"%s\" (truncated to %d chars (from %d))",
                    s.substring(0, 1000), 1000, len)
            }
            return NumberFormatException("Value " + truncated + " can not be deserialized as `java.math.BigDecimal`, reason: " + msg)
        }

        /**
         * Adds the head node of each child of [node]'s layout node to [nodes], last child first.
         */
        @JvmStatic
        fun collectChildren(nodes: NodeVector, node: ModifierNode) {
            // Walking from the top index down adds the first child last, so popping from the end
            // with lastNodeOrNull yields children in sorted order. The size check skips the walk
            // when the vector reports more items than its backing array holds, and an empty vector
            // gives i = -1 and adds nothing.
            val children = requireNodeCoordinator(node).sortedChildren()
            var i = children.size - 1
            val array = children.content
            if (i < array.size) {
                while (i >= 0) {
                    nodes.add((array[i] as LayoutNode).nodeChain.head as ModifierNode)
                    i--
                }
            }
        }

        // Returns the line from the measure result when it is recorded there. Otherwise it asks
        // the child and, if found, re-places the placeable once with both placing flags set, then
        // moves the value into this placeable's coordinates. Int.MIN_VALUE means not found.
        @JvmStatic
        fun calculateAlignmentLine(
            placeable: MeasuredPlaceable,
            alignmentLine: AlignmentLine
        ): Int {
            val child = placeable.child()
            // A null child is passed to UiErrors.illegalState; the child!! further down throws
            // NullPointerException if execution reaches it with null.
            if (child == null) {
                UiErrors.illegalState("Child of $placeable cannot be null when calculating alignment line")
            }

            if (placeable.measureResult().alignmentLines().containsKey(alignmentLine)) {
                // A recorded key whose value is null falls through to Int.MIN_VALUE without asking
                // the child.
                val value = placeable.measureResult().alignmentLines()[alignmentLine] as Int?
                if (value != null) {
                    return value
                }
            } else {
                val linePos = child!!.alignmentLineOf(alignmentLine)
                if (linePos != Int.MIN_VALUE) {
                    // Both flags are set only around replace and cleared right after, so later
                    // placements run without them.
                    child.isShallowPlacing = true
                    placeable.isPlacingForAlignment = true
                    placeable.replace()
                    child.isShallowPlacing = false
                    placeable.isPlacingForAlignment = false
                    // The child's line is relative to the child, so the child's packed position is
                    // added to express it in placeable's coordinates: its y (low 32 bits) for a
                    // horizontal line, its x (high 32 bits) for a vertical one.
                    return linePos +
                            (if (alignmentLine is HorizontalAlignmentLine) child.position() and 0xffffffffL
                            else child.position() shr 32).toInt()
                }
            }
            return Int.MIN_VALUE
        }

        /**
         * Lays out [view] at the root position of [layoutNode]'s inner coordinator.
         */
        @JvmStatic
        fun layoutView(view: HostedView, layoutNode: LayoutNode) {
            // localToRoot packs the offset as two floats, x in the high 32 bits and y in the low
            // 32. Each is rounded to the nearest pixel, e.g. 12.5 to 13 and 7.4 to 7. The view
            // keeps its last measured width and height.
            val position = (layoutNode.nodeChain.innerCoordinator as InnerCoordinator).localToRoot(0L)
            val left = Math.round(Float.fromBits((position shr 32).toInt()))
            val top = Math.round(Float.fromBits((position and 0xffffffffL).toInt()))
            view.layout(left, top, view.measuredWidth + left, view.measuredHeight + top)
        }

        /**
         * Removes and returns the last node of [vector], or null when it is null or empty.
         */
        @JvmStatic
        fun lastNodeOrNull(vector: NodeVector?): ModifierNode? {
            // Used as a stack with collectChildren: removing from the end hands nodes back in the
            // reverse of the order they were added.
            if (vector != null) {
                val size = vector.size
                if (size != 0) {
                    return vector.removeAt(size - 1) as ModifierNode
                }
            }
            return null
        }

        /**
         * Adds the page up, down, left and right actions of [node]'s semantics configuration
         * to [compatNode].
         */
        @JvmStatic
        fun addPageActions(
            compatNode: NodeInfoWrapper,
            node: SemanticsNodeInfo
        ) {
            // Page actions are added only when SemanticsChecks.supportsPageActions accepts the
            // node and the traversal mode is absent or has a value other than 8. Each of the four
            // is added only if present in the configuration, under the matching platform
            // accessibility id with the action's own label.
            val config = node.config
            val traversalMode = SemanticsConfigs.getOrNull(config, SemanticsProps.traversalMode) as TraversalMode?

            if (SemanticsChecks.supportsPageActions(node) && (traversalMode == null || traversalMode.value != 8)) {
                (SemanticsConfigs.getOrNull(config, SemanticsActions.pageUp) as AccessibilityActionRef?)?.let { action ->
                    compatNode.addAction(
                        AccessibilityActionInfo(
                            android.R.id.accessibilityActionPageUp,
                            action.label
                        )
                    )
                }
                (SemanticsConfigs.getOrNull(config, SemanticsActions.pageDown) as AccessibilityActionRef?)?.let { action ->
                    compatNode.addAction(
                        AccessibilityActionInfo(
                            android.R.id.accessibilityActionPageDown,
                            action.label
                        )
                    )
                }
                (SemanticsConfigs.getOrNull(config, SemanticsActions.pageLeft) as AccessibilityActionRef?)?.let { action ->
                    compatNode.addAction(
                        AccessibilityActionInfo(
                            android.R.id.accessibilityActionPageLeft,
                            action.label
                        )
                    )
                }
                (SemanticsConfigs.getOrNull(config, SemanticsActions.pageRight) as AccessibilityActionRef?)?.let { action ->
                    compatNode.addAction(
                        AccessibilityActionInfo(
                            android.R.id.accessibilityActionPageRight,
                            action.label
                        )
                    )
                }
            }
        }

        /**
         * Returns [node] itself or the first of its delegates that is a [LayoutModifierNode].
         */
        @JvmStatic
        fun findSemanticsDelegate(node: ModifierNode): LayoutModifierNode? {
            // Searches only when the node's kindSet has the 2 bit; otherwise it returns null even
            // if a delegate would match. The walk descends into a delegate's own delegate when it
            // is a DelegatingNode with that bit, else moves to its child link, returning the first
            // LayoutModifierNode met.
            if ((node.kindSet and 2) != 0) {
                if (node is LayoutModifierNode) {
                    return node
                }
                if (node is DelegatingNode) {
                    var child: ModifierNode? = node.delegate
                    while (child != null) {
                        if (child is LayoutModifierNode) return child
                        child = if (child is DelegatingNode && (child.kindSet and 2) != 0) {
                            child.delegate
                        } else {
                            child.child
                        }
                    }
                }
            }
            return null
        }

        @JvmStatic
        fun checkProvidesNotNull(detail: Any?) {
            // Throws NullPointerException with a fixed message for null; any other value returns
            // normally.
            if (detail == null) {
                throw NullPointerException(
                    "Cannot return null from a non-@Nullable @Provides method")
            }
        }

        @JvmStatic
        fun requirePositiveParallelism(parallelism: Int) {
            // require throws IllegalArgumentException for 0 or any negative value, e.g. 0 gives
            // "Expected positive parallelism level, but got 0"; 1 and up pass.
            require(parallelism >= 1) { "Expected positive parallelism level, but got $parallelism" }
        }

        /**
         * Combines cached headers with network headers.
         */
        @JvmStatic
        fun mergeHeaders(cachedHeaders: Headers, networkHeaders: Headers): Headers {
            // Cached headers come first, network headers after. From the cache, a Warning whose
            // value starts with "1" is dropped. Any other cached header stays if it is
            // Content-Length, Content-Encoding or Content-Type, a connection-level header, or
            // absent from the network set. Network headers are added unless they have those
            // content or connection-level names. E.g. cached ETag a with network ETag b leaves
            // only b, while the cached Content-Type stays and the network one is skipped.
            val result = Headers.Builder()
            for (index in 0 until cachedHeaders.size) {
                val fieldName = cachedHeaders.name(index)
                val value = cachedHeaders.value(index)
                // The prefix test is case-sensitive on the value; a Warning starting with any
                // other character is handled like other cached headers.
                if ("Warning".equals(fieldName, ignoreCase = true) && value.startsWith(
                        "1", false)) {
                    continue  // Drop 100-level freshness warnings.
                }
                if ("Content-Length".equals(fieldName,
                        ignoreCase = true) || "Content-Encoding".equals(fieldName,
                        ignoreCase = true) || "Content-Type".equals(fieldName,
                        ignoreCase = true) || !isEndToEndHeader(fieldName) || networkHeaders[fieldName] == null
                ) {
                    result.add(fieldName, value)
                }
            }

            for (index in 0 until networkHeaders.size) {
                val fieldName = networkHeaders.name(index)
                if ("Content-Length".equals(fieldName,
                        ignoreCase = true) || "Content-Encoding".equals(fieldName,
                        ignoreCase = true) || "Content-Type".equals(fieldName,
                        ignoreCase = true) || !isEndToEndHeader(fieldName)
                ) {
                    continue
                }
                result.add(fieldName, networkHeaders.value(index))
            }
            return result.build()
        }

        /**
         * Works out the buffer capacity, overflow strategy, upstream flow and context
         * used to share [originFlow].
         */
        @JvmStatic
        fun toChannelFlow(originFlow: Flow, capacity: Int): SharingConfig {
            // extraBufferCapacity starts as max(capacity, default) - capacity. Any capacity at or
            // above the default gives 0 and a smaller one gives the gap; were the default 64,
            // capacity 10 would give 54. A ChannelFlow whose channel operators can be dropped
            // supplies its own upstream, context and overflow strategy and may replace this value.
            // Any other flow is shared as is, with SUSPEND and an empty context.
            val defaultCapacity = ChannelDefaults.defaultCapacity
            var extraBufferCapacity = (if (capacity >= defaultCapacity) capacity else defaultCapacity) - capacity
            if (originFlow is ChannelFlow) {
                val onBufferOverflow = originFlow.onBufferOverflow
                val upstream = originFlow.dropChannelOperators()
                if (upstream != null) {
                    val originCapacity = originFlow.capacity
                    // An origin capacity other than -3, -2 and 0 is used directly. For those
                    // three, SUSPEND keeps the computed value except that 0 gives 0, and any other
                    // overflow strategy gives 1 when capacity is 0 and 0 otherwise.
                    if (originCapacity != -3 && originCapacity != -2 && originCapacity != 0) {
                        extraBufferCapacity = originCapacity
                    } else if (onBufferOverflow == BufferOverflow.SUSPEND) {
                        if (originCapacity == 0) {
                            extraBufferCapacity = 0
                        }
                    } else if (capacity == 0) {
                        extraBufferCapacity = 1
                    } else {
                        extraBufferCapacity = 0
                    }
                    val context: CoroutineContext = originFlow.context
                    return SharingConfig(extraBufferCapacity, onBufferOverflow, upstream, context)
                }
            }
            return SharingConfig(extraBufferCapacity, BufferOverflow.SUSPEND, originFlow, EmptyCoroutineContext)
        }

        // Bundles the four back handlers into one BackCallbackBridge in the order given; nothing
        // else happens here.
        @JvmStatic
        fun createBackCallback(
            onBackStarted: BackEventHandler,
            onBackProgressed: BackEventHandler,
            onBackInvoked: BackAction,
            onBackCancelled: BackAction,
        ): BackCallbackBridge =
            BackCallbackBridge(onBackStarted, onBackProgressed, onBackInvoked, onBackCancelled)

        /**
         * Decodes a ZigZag-encoded 32-bit value.
         */
        @JvmStatic
        fun zigZagEncode(n: Int): Int {
            // Worked values: 0 gives 0, 1 gives -1, 2 gives 1, 3 gives -2 and 4 gives 2. For odd
            // n, -(n and 1) is all ones and flips the sign, and the rest is n shifted right
            // without sign.
            return -(n and 1) xor (n ushr 1)
        }

        /**
         * Decodes a ZigZag-encoded 64-bit value.
         */
        @JvmStatic
        fun zigZagEncodeLong(n: Long): Long {
            // Same mapping on 64 bits, e.g. 5L gives -3L and 6L gives 3L. ushr keeps a set top bit
            // from being copied down before the xor.
            return -(n and 1L) xor (n ushr 1)
        }

        /**
         * Returns the content hints of [autofillTypes] as an array of strings.
         */
        @JvmStatic
        fun toAutofillTypeArray(autofillTypes: ContentType): Array<String> =
            ((autofillTypes as AndroidContentType).contentHints as Collection<String>).toTypedArray()

        // Returns the first orientation other than -1 from the parsers in list order, or -1 for a
        // null stream or when none finds one. A stream without mark support is wrapped in
        // MarkableStream using arrayPool, so every parser can start from the same point.
        @JvmStatic
        @Throws(IOException::class)
        fun getImageOrientation(
            parsers: List<HeaderParser>, `is`: InputStream?, arrayPool: BytePool
        ): Int {
            if (`is` == null) {
                return -1
            }
            var `is` = `is`
            if (!`is`.markSupported()) {
                `is` = MarkableStream(`is`, arrayPool)
            }
            // mark with a read limit of 5242880 bytes; by the InputStream contract, reset after a
            // parser that read past it may fail with IOException.
            `is`.mark(5242880)
            for (i in parsers.indices) {
                val parser = parsers[i]
                val orientation: Int
                try {
                    orientation = parser.getOrientation(`is`, arrayPool)
                } finally {
                    // reset runs in finally, so the next parser starts at the mark even after a
                    // parser throws; that exception still propagates and ends the loop.
                    `is`.reset()
                }
                if (orientation != -1) {
                    return orientation
                }
            }
            return -1
        }

        // Same loop as getImageOrientation with ImageType.UNKNOWN as the not-found value: a null
        // stream gives UNKNOWN and the first other type wins.
        @JvmStatic
        @Throws(IOException::class)
        fun getImageType(parsers: List<HeaderParser>, `is`: InputStream?, byteArrayPool: BytePool): ImageType {
            if (`is` == null) {
                return ImageType.UNKNOWN
            }
            var `is` = `is`
            if (!`is`.markSupported()) {
                `is` = MarkableStream(`is`, byteArrayPool)
            }
            `is`.mark(5242880)
            for (i in parsers.indices) {
                val parser = parsers[i]
                val type: ImageType
                try {
                    type = parser.getType(`is`)
                } finally {
                    `is`.reset()
                }
                if (type != ImageType.UNKNOWN) {
                    return type
                }
            }
            return ImageType.UNKNOWN
        }

        @JvmStatic
        @Throws(IOException::class)
        fun getImageTypeFromBuffer(parsers: List<HeaderParser>, buffer: ByteBuffer?): ImageType {
            if (buffer == null) {
                return ImageType.UNKNOWN
            }
            // No mark or reset here: each parser receives the same buffer object, and nothing in
            // this loop rewinds it between parsers.
            for (i in parsers.indices) {
                val parser = parsers[i]
                val type = parser.getBufferType(buffer)
                if (type != ImageType.UNKNOWN) {
                    return type
                }
            }
            return ImageType.UNKNOWN
        }
    }
}
