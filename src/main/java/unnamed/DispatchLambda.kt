/*
 * Packs many unrelated one-argument callbacks into one Function1 class. A private constructor
 * stores an integer kind and three untyped captured values. invoke switches on kind, casts its
 * single argument and the captured values to the types that branch expects, and runs that branch.
 * The public constructors fix both the kind and the slot each captured value lands in, so the
 * values passed for a kind must match the casts in its branch, or invoke fails with a
 * ClassCastException. The branches cover view and text drawing, scroll and animation steps, layout
 * placement, effect setup, billing callbacks and device registration.
 */
package unnamed

import android.view.View
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.fragment.app.Fragment
import co.solvaza.library.managers.BaseSharePreference
import co.solvaza.library.objects.BillingStatus
import co.solvaza.library.objects.FirstInitResult
import co.solvaza.library.objects.IAPItem
import co.solvaza.library.objects.LoadDataResult
import co.solvaza.library.objects.RemoteConfigStatus
import co.solvaza.library.objects.SkuInfo
import co.solvaza.library.views.BaseApplication
import com.android.billingclient.api.Purchase
import com.google.firebase.firestore.CollectionReference
import kotlin.jvm.internal.Lambda

/**
 * kind picks the branch in invoke, and arg0 to arg2 are read only there. A branch treats a slot as
 * nullable only where its cast uses a nullable type. Lambda<Any>(1) declares an arity of one.
 */
class DispatchLambda private constructor(
    val kind: Int,
    val arg0: Any?,
    val arg1: Any?,
    val arg2: Any?,
) : Lambda<Any>(1), Function1<Any?, Any> {

    /**
     * Always builds kind 0, with the holder, layout node and view kept in arg0, arg1 and arg2 in
     * that order.
     */
    constructor(holder: FactoryViewHolder, layoutNode: LayoutTreeNode, view: FactoryViewHolder) : this(0, holder, layoutNode, view)

    /**
     * The last two values swap slots: second goes to arg2 and third goes to arg1. For example,
     * DispatchLambda(a, 5, b, c) stores arg0 = a, arg1 = c and arg2 = b, so a branch reading arg1
     * gets the value passed as third.
     */
    constructor(first: Any?, kind: Int, second: Any?, third: Any?) : this(kind, first, third, second)

    /**
     * Builds kind 18 with the list in arg0, state in arg1 and placeable in arg2; flag is not
     * stored.
     */
    constructor(list: ArrayList<*>, placeable: PlaceableItem?, flag: Boolean, state: qy4) : this(18, list, state, placeable)

    /**
     * Builds kind 8 with lastValue in arg0, lastVelocity in arg1 and scrollConsumer in arg2;
     * request is not stored.
     */
    constructor(lastValue: FloatHolder, scrollConsumer: ScrollConsumer, lastVelocity: FloatHolder, request: ScrollRequest) : this(8, lastValue, lastVelocity, scrollConsumer)


    /**
     * Branches that only act return Unit. The others return something the caller needs: a
     * disposer, a DisposeAction, a traversal result, a pivot or a Boolean.
     */
    override fun invoke(p1: Any?): Any {
        return when (kind) {
            0 -> {
                val drawScope = p1 as DrawingScope
                val holder: EmbeddedViewHolder = arg0 as FactoryViewHolder
                val layoutNode = arg1 as LayoutTreeNode
                val view: View = arg2 as FactoryViewHolder
                val canvas = drawScope.drawingContext().canvas()
                // 8 is View.GONE, so a gone view is skipped and the drawing flag is left
                // untouched.
                if (holder.view.visibility != 8) {
                    // drawing is true only for the span of this draw and is set back to false
                    // afterwards, even when no host view is found.
                    holder.drawing = true
                    val hostView = layoutNode.owner as? TouchOverlayView
                    // The view is drawn only when the layout node's owner is a TouchOverlayView;
                    // otherwise the branch just toggles the flag.
                    if (hostView != null) {
                        val nativeCanvas = NativeCanvasBridge.toNativeCanvas(canvas)
                        hostView.`getAndroidViewsHandler$ui_release`()
                        view.draw(nativeCanvas)
                    }
                    holder.drawing = false
                }
                Unit
            }

            1 -> {
                val effectScope = p1 as ScopeContext
                // p1 is not read here. The result is a disposer built from the list in arg0, the
                // value in arg2 and arg1, with 0 as its second argument.
                EffectDisposer(
                    arg0 as SnapshotStateList<Any?>,
                    0,
                    arg2,
                    arg1 as ak
                )
            }

            2 -> {
                val effectScope = p1 as ScopeContext
                val dispatcher = arg0 as z95
                val callback = arg1 as BackPressHandler
                val owner = arg2 as x64
                // Registers the callback with the dispatcher for this owner, then returns a
                // DisposeAction wrapping the same callback for the caller to keep.
                dispatcher.a(owner, callback)
                DisposeAction(callback, 4)
            }

            3 -> {
                val newValue = p1 as TextInputValue
                val textState = arg1 as qy4
                val valueState = arg2 as qy4
                // valueState always takes the new value, while the text check below still uses the
                // old string held in textState.
                valueState.setValue(newValue)
                // This comparison runs before textState is overwritten. With old text "ab" and new
                // text "abc" it is false, so the arg0 callback gets "abc"; a change that keeps the
                // text "ab" calls nothing.
                val areEqual = (textState.getValue() as String?) == newValue.annotatedText.text
                newValue.annotatedText.let { textState.setValue(it.text) }
                if (!areEqual) {
                    (arg0 as Function1<Any?, Any?>).invoke(newValue.annotatedText.text)
                }
                Unit
            }

            4 -> {
                val receiver = p1 as RecordingScope
                val label = arg0 as String
                val scope = arg2 as v71
                val target = arg1 as ActionTarget
                // Wraps a LaunchingAction over the scope and target with the label, and stores it
                // in the receiver under the labeled-action key.
                val action = LaunchingAction(scope, target)
                val delegatedProperties = SemanticsPropertyRefs.delegatedProperties
                val labeledAction = LabeledAction(label, action)
                val actionKey = SemanticsActionKeys.labeledActionKey
                receiver.put(actionKey, labeledAction)
                Unit
            }

            5 -> {
                val status = p1 as RemoteConfigStatus
                val billingManager = arg0 as BillingManager
                val application = arg2 as BaseApplication
                // loadResult may be null. In that case the safe calls make both billing checks
                // false, and nothing happens.
                val loadResult = billingManager.loadResult.value as LoadDataResult?
                if (status == RemoteConfigStatus.LOAD_SUCCESS && loadResult?.product == BillingStatus.LOAD_PRODUCT_SUCCESS && loadResult?.purchase == BillingStatus.LOAD_PURCHASE_SUCCESS) {
                    // A missing FirstInitResult is replaced by a fresh one so its flags can be
                    // checked and filled in.
                    var firstInitResult = application.f.value as FirstInitResult?
                    if (firstInitResult == null) {
                        firstInitResult = FirstInitResult()
                    }
                    // Only the first qualifying status wins. Once isSuccess or isTimeout is set,
                    // later calls neither cancel the job in arg1 again nor overwrite the result.
                    if (!firstInitResult.isSuccess && !firstInitResult.isTimeout) {
                        (arg1 as CoroutineJob).cancel(null)
                        firstInitResult.firebaseResult = status
                        firstInitResult.billingResult = billingManager.loadResult.value as LoadDataResult?
                        firstInitResult.isSuccess = true
                        // Publishes the filled result with postValue. billingResult is read again
                        // from billingManager at this point rather than reusing loadResult.
                        application.f.postValue(firstInitResult)
                    }
                }
                Unit
            }

            6 -> {
                val floatValue = (p1 as Number).toFloat()
                val host = arg0 as ScrollAnimationHost
                // negate flips the sign when the host is not forward, so the delta is turned into
                // the scroll direction before dispatch and turned back after it.
                val negate = if (host.forward) 1.0f else -1.0f
                val floatValue2 = negate * floatValue
                val handler = host.scrollHandler
                val scrollScope = arg1 as ScrollScopeAdapter
                val offset = handler.reverseIfNeeded(handler.toOffset(floatValue2))
                val targetHandler = scrollScope.handler
                // Dispatches the offset through the target handler's nested scope and gets back
                // the part that was consumed.
                val consumedOffset = ScrollHandler.dispatchWithDefaults(targetHandler, targetHandler.nestedScope, offset, 1)
                val floatValue3 = negate * handler.toAxisFloat(handler.reverseIfNeeded(consumedOffset))
                val abs = Math.abs(floatValue3)
                val abs2 = Math.abs(floatValue)
                // For example, p1 = 10 with forward false gives floatValue2 = -10. If 4 units are
                // consumed, floatValue3 is 4, and 4 < 10 cancels the animation job with a message
                // quoting both values. Consuming all 10 leaves the animation running.
                if (abs < abs2) {
                    val animationJob = arg2 as AnimationJob
                    CoroutineCancellation.cancel(
                        animationJob,
                        "Scroll animation cancelled because scroll was not consumed ($floatValue3 < $floatValue)",
                        null
                    )
                }
                Unit
            }

            7 -> {
                val unspecifiedForeground = UnspecifiedForeground.INSTANCE
                val drawScope = p1 as DrawingScope
                val state = arg0 as TextFieldDrawState
                // With no layout result yet, the branch draws nothing.
                val layoutHolder = state.layoutResult()
                if (layoutHolder != null) {
                    val selection = (arg2 as TextInputValue).selection
                    val offsetMapper = arg1 as OffsetMapper
                    val canvas = drawScope.drawingContext().canvas()
                    val highlight = ((state.highlightRange as MutableStateCell<*>).value as TextRangeValue).packed
                    val preview = ((state.previewRange as MutableStateCell<*>).value as TextRangeValue).packed
                    val layout = layoutHolder.layout
                    val input = layout.input
                    val paragraphs = layout.paragraphs
                    val paint = state.highlightPaint
                    val selectionColor = state.selectionColor
                    // At most one range is painted per call, checked in this order: highlight,
                    // then preview, then the current selection.
                    if (!TextRangeValue.isCollapsed(highlight)) {
                        paint.applyColor(selectionColor)
                        // Range ends are mapped through offsetMapper to transformed text offsets.
                        // If both ends map to the same offset, no path is drawn.
                        val start = offsetMapper.toTransformed(TextRangeValue.lowerOf(highlight))
                        val end = offsetMapper.toTransformed(TextRangeValue.upperOf(highlight))
                        if (start != end) {
                            canvas.drawPath(layout.pathForRange(start, end), paint)
                        }
                    } else if (!TextRangeValue.isCollapsed(preview)) {
                        val textColor = input.style.color()
                        var boxedColor: ColorValue? = ColorValue(textColor)
                        // 16 marks an unspecified color
                        if (textColor == 16L) {
                            boxedColor = null
                        }
                        // The preview uses the text color, or ColorValue.DEFAULT when the style
                        // color is the unspecified marker, at 20% of its alpha. An opaque color
                        // with alpha 1.0 is painted at 0.2.
                        val baseColor = if (boxedColor != null) boxedColor.packed else ColorValue.DEFAULT
                        paint.applyColor(ColorValue.withAlpha(baseColor, ColorValue.alphaOf(baseColor) * 0.2f))
                        val start = offsetMapper.toTransformed(TextRangeValue.lowerOf(preview))
                        val end = offsetMapper.toTransformed(TextRangeValue.upperOf(preview))
                        if (start != end) {
                            canvas.drawPath(layout.pathForRange(start, end), paint)
                        }
                    } else if (!TextRangeValue.isCollapsed(selection)) {
                        paint.applyColor(selectionColor)
                        val start = offsetMapper.toTransformed(TextRangeValue.lowerOf(selection))
                        val end = offsetMapper.toTransformed(TextRangeValue.upperOf(selection))
                        if (start != end) {
                            canvas.drawPath(layout.pathForRange(start, end), paint)
                        }
                    }
                    // The layout size is packed with the width in the high and the height in the low 32 bits.
                    val size = layout.size
                    // Clipping is needed when the layout is narrower or shorter than the
                    // paragraphs, or when lines were cut by the max-lines limit, unless overflow
                    // equals 3. For a size packing width 100 and height 50, paragraphs 120 wide
                    // give 100 < 120 and turn clipping on.
                    val clip = ((size shr 32).toInt() < paragraphs.width || paragraphs.didExceedMaxLines || (size and 0xffffffffL).toInt() < paragraphs.height) &&
                        input.overflow != 3
                    if (clip) {
                        // The clip rect starts at offset 0. Its size repacks the width and height
                        // as float bit patterns into the high and low halves of a Long.
                        val clipRect = RectFactory.fromOffsetAndSize(
                            0L,
                            ((size shr 32).toInt().toFloat().toRawBits().toLong() shl 32) or
                                ((size and 0xffffffffL).toInt().toFloat().toRawBits().toLong() and 0xffffffffL)
                        )
                        // save is paired with restore in the finally block below, so the clip is
                        // undone even if painting throws.
                        canvas.save()
                        DrawCanvas.clipRectDefault(canvas, clipRect)
                    }
                    val spanStyle = input.style.spanStyle
                    val decoration = spanStyle.decoration ?: TextDecorationValue.NONE
                    val foreground = spanStyle.foreground
                    val shadow = spanStyle.shadow ?: ShadowValue.NONE
                    val drawStyle = spanStyle.drawStyle ?: FillStyles.FILL
                    try {
                        // A foreground with a brush paints with that brush and the foreground
                        // alpha, using 1.0 for the unspecified foreground. Otherwise a solid color
                        // is used.
                        val brush = foreground.brush()
                        if (brush != null) {
                            ParagraphStack.paintWithBrush(
                                paragraphs,
                                canvas,
                                brush,
                                if (foreground !== unspecifiedForeground) foreground.alpha else 1.0f,
                                shadow,
                                decoration,
                                drawStyle
                            )
                        } else {
                            val color = if (foreground !== unspecifiedForeground) foreground.color() else ColorValue.DEFAULT
                            ParagraphStack.paintWithColor(paragraphs, canvas, color, shadow, decoration, drawStyle)
                        }
                    } finally {
                        if (clip) {
                            canvas.restore()
                        }
                    }
                }
                Unit
            }

            8 -> {
                val step = p1 as AnimationStep
                // delta is the movement since the last step, measured against the value saved in
                // arg0.
                val currentValue = ((step.valueState as MutableStateCell<*>).value as Number).toFloat()
                val lastValue = arg0 as FloatHolder
                val delta = currentValue - lastValue.value
                // scrollBy returns how much of the delta was actually consumed.
                val consumed = (arg2 as ScrollConsumer).scrollBy(delta)
                // lastValue is read again from the state after scrolling, so the next step
                // measures only new movement. arg1 then gets the velocity converted to a float.
                lastValue.value = ((step.valueState as MutableStateCell<*>).value as Number).toFloat()
                (arg1 as FloatHolder).value = ((step.converter.toValue as Function1<Any?, Any?>).invoke(step.velocity) as Number).toFloat()

                // Stop the animation once the scroll no longer takes up the requested delta.
                if (Math.abs(delta - consumed) > 0.5f) {
                    // For example, a value of 30 after a stored 20 gives delta 10. If scrollBy
                    // consumes 9.3, the gap of 0.7 exceeds 0.5 and the step is cancelled;
                    // consuming 9.6 keeps it going.
                    step.cancel()
                }

                Unit
            }

            9 -> {
                val effectScope = p1 as ScopeContext
                val list = arg0 as SnapshotStateList<Any?>
                val mapEntryItem = arg2 as MapEntryItem
                // The item is added to the list before the disposer over that list is returned.
                list.add(mapEntryItem)
                EffectDisposer(
                    arg1 as wu1,
                    mapEntryItem,
                    list
                )
            }

            10 -> {
                val b = p1 as Boolean
                val skuInfo = arg0 as SkuInfo
                AppUtils2.log("consume result: ${b}")
                // Only a successful consume changes state: the consumed purchase is dropped from
                // the sku's list by matching e() values, and billing is refreshed. A false result
                // is only logged.
                if (b) {
                    val sku = skuInfo.sku
                    // A null purchases list stays null after this filter.
                    val purchases = skuInfo.sku.purchases?.filter { it.e() != (arg1 as Purchase).e() }
                        ?.toMutableList()
                    sku.purchases = purchases
                    val directStorePresenter = arg2 as DirectStorePresenter
                    directStorePresenter.billingManager.refresh()
                }
                Unit
            }

            11 -> {
                val purchases = p1 as List<Purchase>?
                val presenter = arg0 as DirectStorePresenter
                try {
                    val itemConfig = arg1 as String
                    val storeConfig = arg2 as String
                    // Both configs are stored on the presenter before the items are rebuilt from
                    // itemConfig.
                    presenter.storeConfig = storeConfig
                    presenter.itemConfig = itemConfig
                    presenter.items = IAPItem.getConfigList(itemConfig)
                    val items = presenter.items.ifEmpty { listOf<IAPItem>() }
                    val purchaseList = purchases.orEmpty()
                    val adapter = presenter.directAdapter
                    // The flag is reset first, so hasActivePurchase ends true only if some
                    // purchase in this list matches an item.
                    adapter.hasActivePurchase = false
                    for (purchase in purchaseList) {
                        // An item matches when one of the purchase's products equals its item id
                        // and the billing manager also reports that product as active. Items with
                        // a null id are skipped.
                        val activeItem = items.filterNotNull().filter {
                            it.item != null
                        }.firstOrNull { item ->
                            purchase.products.filterNotNull()
                                .firstOrNull { id -> item.item == id } != null &&
                                presenter.billingManager.isProductActive(item.item)
                        }
                        if (activeItem != null) {
                            adapter.hasActivePurchase = true
                        }
                    }
                    // The adapter is refreshed after the flag is settled, and then the presenter
                    // gets the raw purchase list.
                    adapter.notifyDataSetChanged()
                    presenter.onItemsLoaded(purchases!!)
                } catch (e: Exception) {
                    // Any exception in this block is reported as a new RuntimeException carrying
                    // only the message, and the branch still returns Unit.
                    e.fillInStackTrace()
                    AppUtils2.reportException(RuntimeException(e.message))
                }
                Unit
            }

            12 -> {
                val element = p1 as TraversableElement
                val node = element as TreeNode
                val owner = UiHelpers.requireOwner(arg2 as TreeNode) as TouchOverlayView
                val tracker = owner.dragAndDropManager as DragAndDropTracker
                val response = arg1 as ResponseHolder
                val resultHolder = arg0 as ResultHolder

                // Traversal stops at the first element that the tracker lists as interested and
                // that passes the hit test at the response position; that element is stored in
                // resultHolder. Otherwise traversal continues and resultHolder is left as it was.
                val traversalResult = if (tracker.interestedNodes.contains(node) &&
                    ResultUtils.hitTest(node, CoroutineUtils.positionOf(response))
                ) {
                    resultHolder.value = element
                    TraversalResult.CancelTraversal
                } else {
                    TraversalResult.ContinueTraversal
                }
                traversalResult
            }

            13 -> {
                // Each absent state falls back to a neutral value: alpha 1, scale 1 on both axes
                // and a centered pivot. The same state drives both scale X and scale Y.
                val layerScope = p1 as LayerPropertyScope
                val scaleState = arg2 as ProducerState<*>?
                val alphaState = arg0 as ProducerState<*>?

                layerScope.setLayerAlpha(if (alphaState != null) (alphaState.value as Number).toFloat() else 1f)
                layerScope.setLayerScaleX(if (scaleState != null) (scaleState.value as Number).toFloat() else 1f)
                layerScope.setLayerScaleY(if (scaleState != null) (scaleState.value as Number).toFloat() else 1f)

                val originState = arg1 as ProducerState<*>?
                layerScope.setLayerPivot(if (originState != null) (originState.value as TransformPivot).packed else TransformPivot.CENTER)
                Unit
            }

            14 -> {
                val state = p1 as z82
                val incomingTransition = arg1 as IncomingTransition
                var origin: TransformPivot? = null
                // Only ordinal 1 takes the pivot from arg0. Ordinals 0 and 2 keep origin null and
                // yield TransformPivot.CENTER, and any other ordinal throws
                // UnmatchedBranchException.
                when (state.ordinal) {
                    0 -> {
                        val details = incomingTransition.details
                    }

                    1 -> {
                        origin = arg0 as TransformPivot
                    }

                    2 -> {
                        val details = incomingTransition.details
                    }

                    else -> throw UnmatchedBranchException(0)
                }
                TransformPivot(if (origin != null) origin.packed else TransformPivot.CENTER)
            }

            15 -> {
                // When p1 is false, an empty document is written in a subcollection named by the
                // id, under the "device_id" document of the collection in arg0. This is the same
                // step as the callback in DeviceIdRegistrar.saveDeviceId. The local flag below is
                // stored in both cases, without waiting for the write.
                if (!(p1 as Boolean)) {
                    val deviceRef = arg0 as CollectionReference
                    val id = arg2 as String
                    val hmap = mutableMapOf<String, String>()
                    val deviceDoc = deviceRef.document("device_id").collection(id.toString())
                        .document()
                    deviceDoc.set(hmap)
                }
                val sp = arg1 as BaseSharePreference
                sp.storeData("device_id_saved", true)

                Unit
            }

            16 -> {
                val target = p1 as FocusableNode
                var result = false
                // Returns false when the target is the node in arg0. Otherwise a target equal to
                // the coordinator's root node throws, and any other node gets the Boolean from the
                // arg1 callback.
                if (target != (arg0 as FocusableNode?)) {
                    if (target == (arg2 as FocusCoordinator).rootNode) {
                        throw IllegalStateException("Focus search landed at the root.")
                    }
                    result = (arg1 as Function1<Any?, Any?>).invoke(target) as Boolean
                }
                result
            }

            17 -> {
                val lifecycleOwner = p1 as x64?
                val handler = arg0 as EntryHandler
                val entries = handler.trackedEntries
                val fragment = arg2 as Fragment
                // Tracked entries are pairs keyed by fragment tag, so a fragment whose tag is
                // already present is not observed twice.
                val alreadyTracked = entries.any { (it as Pair<*, *>).first == fragment.tag }
                if (lifecycleOwner != null && !alreadyTracked) {
                    val lifecycle = fragment.viewLifecycleOwner.lifecycle
                    // The observer is attached only when a lifecycle owner was supplied and the
                    // fragment's view lifecycle has reached CREATED.
                    if (lifecycle.currentPhase().reaches(LifecyclePhase.CREATED)) {
                        lifecycle.attachObserver(handler.observerFactory.invoke(arg1 as MapEntryItem) as w64)
                    }
                }

                Unit
            }

            18 -> {
                val scope = p1 as ItemWriter
                val list = arg0 as ArrayList<*>
                val placeable = arg2 as PlaceableItem?
                val size = list.size
                // The chosen placeable is skipped in the loop and placed last. For list [a, b, c]
                // with placeable b, the order is a, c, b; a null placeable places the list in its
                // own order only.
                for (i in 0..<size) {
                    val item = list.get(i) as PlaceableItem
                    if (item !== placeable) {
                        item.placeIn(scope)
                    }
                }
                if (placeable != null) {
                    placeable.placeIn(scope)
                }
                (arg1 as qy4).getValue()
                Unit
            }

            19 -> {
                val floatValue = (p1 as Number).toFloat()
                val dragState = arg2 as DragSettleState
                val function0 = arg1 as Function0<*>
                val coroutineScope = arg0 as v71
                // Launches SettleBlock for the drag state and value in the coroutine scope. It
                // then registers a completion callback that gets the drag state and the function
                // from arg1.
                val currentSettlingRunTracker = AppUtils2.launchJob(coroutineScope, null, null, SettleBlock(dragState, floatValue, null, 2), 3)
                // Set the completion handler
                currentSettlingRunTracker.onCompletion(CompletionCallback(dragState, function0, 1))
                Unit
            }

            20 -> {
                val writer = p1 as ItemWriter
                val record = arg2 as ItemRecord
                val measureContext = arg1 as MeasureContext
                val offsetSpec = arg0 as OffsetSpec
                // rtlAware picks placeRelativeAt over placeAt. Both receive offsets rounded to
                // whole pixels by the measure context.
                if (offsetSpec.rtlAware) {
                    ItemWriter.placeRelativeAt(writer, record, measureContext.roundToPixels(offsetSpec.offsetX), measureContext.roundToPixels(offsetSpec.offsetY))
                } else {
                    ItemWriter.placeAt(writer, record, measureContext.roundToPixels(offsetSpec.offsetX), measureContext.roundToPixels(offsetSpec.offsetY))
                }
                Unit
            }

            21 -> {
                val writer = p1 as ItemWriter
                val record = arg1 as ItemRecord
                val offsetSpec = arg0 as OffsetProviderSpec
                // The offset comes from the provider, which is given the measure context. Its
                // packed Long holds x in the high 32 bits and y in the low 32, so (5 shl 32) or 7
                // places the item at x 5, y 7.
                val offset = offsetSpec.offsetProvider.invoke(arg2 as MeasureContext) as PixelOffset
                if (offsetSpec.rtlAware) {
                    ItemWriter.placeRelativeWithLayerAt(
                        writer,
                        record,
                        (offset.packed shr 32).toInt(),
                        (offset.packed and 0xffffffffL).toInt()
                    )
                } else {
                    ItemWriter.placeWithLayerAt(
                        writer,
                        record,
                        (offset.packed shr 32).toInt(),
                        (offset.packed and 0xffffffffL).toInt(),
                        null,
                        12
                    )
                }
                Unit
            }

            22 -> {
                val writer = p1 as ItemWriter
                val record = arg2 as ItemRecord
                val measureContext = arg1 as MeasureContext
                val offsetSpec = arg0 as AbsoluteOffsetSpec
                // Follows the same choice as branch 20, here driven by an AbsoluteOffsetSpec.
                if (offsetSpec.rtlAware) {
                    ItemWriter.placeRelativeAt(writer, record, measureContext.roundToPixels(offsetSpec.offsetX), measureContext.roundToPixels(offsetSpec.offsetY))
                } else {
                    ItemWriter.placeAt(writer, record, measureContext.roundToPixels(offsetSpec.offsetX), measureContext.roundToPixels(offsetSpec.offsetY))
                }
                Unit
            }

            23 -> {
                val writer = p1 as ItemWriter
                val record = arg0 as ItemRecord
                val paddingSpec = arg1 as PaddingSpec
                val measureContext = arg2 as MeasureContext
                // Start padding depends on the layout direction while top padding does not; both
                // are rounded to pixels before placing.
                val startPadding = paddingSpec.padding.startPadding(measureContext.layoutDirection)
                val topPadding = paddingSpec.padding.topPadding()
                ItemWriter.placeAt(writer, record, measureContext.roundToPixels(startPadding), measureContext.roundToPixels(topPadding))
                Unit
            }

            24 -> {
                val effectScope = p1 as ScopeContext
                val dispatcher = arg0 as z95
                val callback = arg1 as BackEventCallback
                val owner = arg2 as x64
                // Uses the same registration pattern as branch 2, with a BackEventCallback and a
                // different DisposeAction code.
                dispatcher.a(owner, callback)
                DisposeAction(callback, 11)
            }

            25 -> {
                // The error goes first to the DispatchLambda4 in arg0 and then closes the channel.
                // After that, each pending element is passed with the error to the arg1 function.
                val e = p1 as Throwable
                (arg0 as DispatchLambda4).invoke(e)
                val channelOwner = arg2 as ChannelOwner
                val channel = channelOwner.channel as ContinuationHolder
                channel.closeChannel(false, e)
                // Hand each element still pending to the handler until none is left.
                do {
                    // pollResult is unwrapped on each pass, and the first null ends the loop, so
                    // an empty channel calls arg1 zero times.
                    val element = Value.unwrap(channel.pollResult())
                    val handled = if (element != null) {
                        (arg1 as Function2<Any?, Any?, Any?>).invoke(element, e)
                        Unit
                    } else {
                        null
                    }
                } while (handled != null)
                Unit
            }


            else -> {
                val edits = p1 as List<*>
                val editApplier = arg0 as EditApplier
                val onValueChange = arg2 as Function1<Any?, Any?>
                val session = (arg1 as ResultHolder).value as InputSessionHandle?
                val newValue = editApplier.applyEdits(edits)
                if (session != null) {
                    session.updateState(null, newValue)
                }
                onValueChange.invoke(newValue)
                Unit
            }
        }
    }
}
