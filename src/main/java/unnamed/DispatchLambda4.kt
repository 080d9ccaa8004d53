/*
 * Runs one of several small behaviours, picked by caseId, on a single argument and a captured
 * value; each branch casts both to the types it needs, acts, and returns either Unit or a computed
 * value. DispatchLambda4 holds the captured value and the branch number, and some branches pass
 * the captured value back into other DispatchLambda4 instances (branches 20 and 24). The only
 * mutable per-instance state is resumedOnce, used by branch 26. Branch 11 goes to the private
 * extension capturing. It measures a border stroke, chooses a drawing strategy from the node's
 * outline shape, and reuses the path and offscreen image cached on the node across calls.
 */
package unnamed

import android.content.res.Resources
import android.graphics.Path
import android.graphics.RectF
import android.os.CancellationSignal
import android.view.View
import co.solvaza.library.dscompose.BaseDsCompatActivity
import com.google.firebase.firestore.QuerySnapshot
import com.solrilin.fitbitandroid.ui.directstore.oct.DirectStoreOctActivity
import java.io.IOException
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.internal.Lambda

/**
 * Single-argument lambda whose behaviour is selected by [caseId]; [captured] is the value it closes over.
 */
@Suppress("UNCHECKED_CAST")
class DispatchLambda4(
    @JvmField val captured: Any?,
    @JvmField val caseId: Int,
) : Lambda<Any?>(1), Function1<Any?, Any?> {
    /**
     * Read only by branch 26. compareAndSet lets at most one call on this instance resume the
     * continuation, even if several threads call invoke at once. Instances built for other
     * branches carry the flag unused.
     */
    private val resumedOnce = AtomicBoolean(false)

    /**
     * Every branch casts p1 and captured with `as`, so a value of the wrong type throws
     * ClassCastException. Any caseId outside 0..28, negative ones included, runs the else branch.
     */
    override fun invoke(p1: Any?): Any? {
        return when (caseId) {
            // Only placed nodes add lines. If the node's line values are marked dirty,
            // layoutChildren runs before they are read, so stale values are not merged.
            0 -> {
                val node = p1 as AlignmentNode
                val merger = captured as AlignmentLineMerger
                if (node.isPlaced()) {
                    if (node.alignmentLines().dirty) {
                        node.layoutChildren()
                    }
                    // Each line the child reports is added using the child's own inner coordinator
                    // as the position's frame.
                    for ((alignmentLine, value) in node.alignmentLines().lineValues as Map<*, *>) {
                        AlignmentLineMerger.addAlignmentLine(
                            merger,
                            alignmentLine as AlignmentLineKey,
                            (value as Number).toInt(),
                            node.innerCoordinator()
                        )
                    }
                    // Starts at the wrapper directly around the child's inner coordinator. The
                    // `!!` here and at the end of the loop throws if the chain ends before
                    // reaching the owner's inner coordinator.
                    var offset = node.innerCoordinator().wrappedBy!!
                    // Walk up from the child's inner coordinator to the owner's one
                    while (offset != (merger.owner as AlignmentNode).innerCoordinator()) {
                        // At each coordinator between child and owner, every line it declares is
                        // added again with the position that positionFor reports at that level.
                        for (alignmentLine in (merger.linesFor(offset) as Map<*, *>).keys) {
                            alignmentLine as AlignmentLineKey
                            AlignmentLineMerger.addAlignmentLine(
                                merger,
                                alignmentLine,
                                merger.positionFor(offset, alignmentLine),
                                offset
                            )
                        }
                        offset = offset.wrappedBy!!
                    }
                }
                Unit
            }
            // Returns whatever the handler returns for the scope's content.
            1 -> (captured as PointerInputHandler).handle((p1 as DrawScopeState).content)
            2 -> BillingRepository.describe(p1 as DrawScopeState, captured as Resources)
            3 -> {
                // The scope is only type-checked. The result is a new DisposeAction built from the
                // captured modifier.
                p1 as EffectScope
                DisposeAction((captured as ClipModifier), 1)
            }
            // The cursor position is read when invoke runs, not when this lambda is created, and
            // is stored under the shared cursor key.
            4 -> {
                (p1 as RecordingScope).put(
                    CursorHolder.cursorKey,
                    CursorEntry(
                        CursorType.Cursor,
                        (captured as CursorPositionSource).position(),
                        2,
                        true,
                    )
                )
                Unit
            }
            5 -> {
                (captured as CancelableTask).applyContext(p1 as ScopeContext)
                Unit
            }
            // Compares with equals, so two nulls give true.
            6 -> p1 == captured
            7 -> {
                // A key that is absent from targetSizes yields a ColorValue with packed value 0L.
                val holder = (captured as AnimatedContentScope).targetSizes.lookup(p1) as ValueHolder?
                val packed = if (holder != null) (holder.value as ColorValue).packedValue else 0L
                ColorValue(packed)
            }
            8 -> {
                val list = p1 as List<*>
                val p = captured as DirectStoreOctActivity

                // An empty list leaves the activity untouched. Otherwise ads are disabled before
                // the back press is handled.
                if (list.isNotEmpty()) {
                    p.optimizedAdsManager.setAdsEnabled(false)
                    p.handleBackPress()
                }
                Unit
            }
            9 -> {
                (captured as BaseDsCompatActivity).p0(p1 as List<PackageBagModel>)
                Unit
            }
            10 -> {
                p1 as EffectScope
                DisposeAction((captured as ModifierSource), 5)
            }
            11 -> capturing(p1)
            12 -> {
                val value = (p1 as Millis).value
                val almModel = captured as KeyboardInteractionNode
                // The click callback runs only while the node is enabled. A disabled node ignores
                // the call.
                if (almModel.enabled) {
                    almModel.onClick.invoke()
                }
                Unit
            }
            13 -> {
                val g = p1 as GradientBounds
                val space = captured as ColorPoint
                // Each component is clamped before conversion. For example, lightness −0.2 becomes
                // 0, axisA 0.8 becomes 0.5, and alpha 1.3 becomes 1. The colour is then built in
                // the lab space and converted into the captured space.
                val min = g.lightness.coerceIn(0f, 1f)
                val centerY = g.axisA.coerceIn(-0.5f, 0.5f)
                val centerX = g.axisB.coerceIn(-0.5f, 0.5f)
                val radius = g.alpha.coerceIn(0f, 1f)
                ColorGradient(
                    ColorGradient.convert(
                        CoroutineCancellation.color(min, centerY, centerX, radius, ColorSpaceSet.lab),
                        space
                    )
                )
            }
            14 -> {
                // A null throwable, meaning no error, leaves the signal alone. Any non-null
                // throwable cancels it.
                if (p1 as Throwable? != null) {
                    (captured as CancellationSignal).cancel()
                }
                Unit
            }
            15 -> {
                // Wraps the incoming millis in a new StateValue and writes it into the mutable
                // cell.
                val value = (p1 as Millis).value
                val holder = captured as StateHolder2
                (holder.state as MutableStateCell).setValue(StateValue(value))
                Unit
            }
            // Reads the array slot named by p1. An index outside the array throws, and an element
            // that is not a Byte fails the cast. The secondary constructor builds lambdas of this
            // case.
            16 -> (captured as Array<*>)[(p1 as Number).toInt()] as Byte
            17 -> {
                val error = p1 as Throwable?
                val closer = captured as ResourceCloser
                // The failure event is emitted before the resource is closed. The close runs with
                // or without an error, but only when isInitialized() reports true.
                val resource = closer.resource
                if (error != null) {
                    closer.events.emit(FailureEvent(error))
                }
                if (resource.isInitialized()) {
                    (resource.value as CloseableResource).close()
                }
                Unit
            }
            18 -> {
                // True when the id of the entry's View is contained in the captured collection.
                val entry = p1 as Map.Entry<*, *>
                (captured as Collection<*>).contains(ViewIdProvider.idOf(entry.value as View))
            }
            19 -> {
                // The flag is set on every call, including a null exception.
                p1 as IOException?
                (captured as ErrorFlagHolder).hasError = true
                Unit
            }
            20 -> {
                val value = p1 as TreeNode
                // Detached nodes and their subtrees are skipped.
                if (!value.node.isAttached) {
                    TraversalResult.SkipSubtreeAndContinueTraversal
                } else {
                    val linked = value.linkedNode
                    if (linked != null) {
                        // The linked node is visited with a fresh visitor sharing the same
                        // context. Its descendants are walked only if that visit itself returns
                        // ContinueTraversal.
                        val visitor = DispatchLambda4(captured as TraversalContext, 20)
                        if (visitor.invoke(linked) == TraversalResult.ContinueTraversal) {
                            TreeWalker.visitDescendants(linked, visitor)
                        }
                    }
                    // Clearing the link after the visit means a second call on this node no longer
                    // reaches the linked node.
                    value.linkedNode = null
                    value.linkedData = null
                    TraversalResult.ContinueTraversal
                }
            }
            21 -> {
                // The measurement is only type-checked; the callback takes no arguments.
                p1 as Measurement
                (captured as Callback2).invoke()
                Unit
            }
            // The predicate's result must be a Boolean, or the cast throws.
            22 -> (captured as PredicateHolder).predicate.invoke(p1 as Measurement) as Boolean
            23 -> {
                (captured as DispatchLambda).invoke(p1 as Boolean)
                Unit
            }
            24 -> {
                (captured as DispatchLambda4).invoke(!(p1 as QuerySnapshot).isEmpty)
                Unit
            }
            25 -> {
                val entry = p1 as MapEntryItem
                // Returns a new lambda bound to the handler and entry without invoking it.
                PointerInputLambda(1, captured as EntryHandler, entry)
            }
            26 -> {
                // Resume only once
                if (resumedOnce.compareAndSet(false, true)) {
                    (captured as ContinuationHolder).resume(Unit)
                }
                Unit
            }
            27 -> {
                val p = p1 as DrawScopeImpl
                val zoModel = captured as LayerModifier
                val value = zoModel.clipPath
                // Clipping needs all three conditions; if any fails, content is drawn unclipped.
                // The finally block restores the canvas and the saved size even if drawContent
                // throws.
                if (zoModel.clipEnabled && zoModel.hasOutline && value != null) {
                    val context = p.drawContext()
                    val savedSize = context.size()
                    context.canvas().save()
                    try {
                        ((context.transform as DrawTransform).context as PaintContext).canvas().clipPath(value)
                        zoModel.drawContent(p)
                    } finally {
                        context.canvas().restore()
                        context.setSize(savedSize)
                    }
                } else {
                    zoModel.drawContent(p)
                }
                Unit
            }
            28 -> {
                val p = p1 as DrawScopeImpl
                val modifier = captured as DrawModifier
                val canvas = p.drawContext().canvas()
                val block = modifier.drawBlock
                // Nothing is drawn when the modifier has no draw block.
                if (block != null) {
                    block.invoke(canvas, p.drawContext().graphicsLayer as LayerModifier)
                }
                Unit
            }
            else -> {
                val ev = p1 as EventData
                val zv = captured as CoroutineHandler
                // The handler runs first. The optional listener then receives the same event, and
                // a null listener is skipped.
                zv.handle(ev)
                val udrCallback = zv.listener
                udrCallback?.invoke(ev)
                Unit
            }
        }
    }

    /**
     * Fixes caseId to 16, the byte-array lookup. The argument must be an array or the cast throws.
     */
    constructor(values: Any?) : this(values as Array<*>, 16)
}


/**
 * Builds the cached draw result for a border. The stroke is ceil(density × width) pixels, or 1
 * when width equals 0, capped at ceil(minDimension / 2). For example, density 2.75 and width 1
 * give 3; on a 100×4 area the cap is ceil(2) = 2. That gives halfStroke 1, topLeft (1,1),
 * borderSize 98×2 and doubleStroke 4, and fillArea is false since 4 is not greater than 4.
 */
private fun DispatchLambda4.capturing(p1: Any?): CacheResult {
    val scope = p1 as CacheScope
    val node = captured as BorderNode
    var strokeWidth = 1.0f
    val width = node.width
    val result: CacheResult
    // A negative scaled width or an area with a zero side draws nothing, via EmptyDraws.none.
    if (scope.density() * width >= 0.0f && SizeMath.minDimension(scope.params.size()) > 0.0f) {
        if (!DpUtil.isEqual(node.width, 0.0f)) {
            val nodeWidth = node.width
            strokeWidth = Math.ceil((scope.density() * nodeWidth).toDouble()).toFloat()
        }
        val minDimension = SizeMath.minDimension(scope.params.size())
        val two = 2f
        val min = Math.min(strokeWidth, Math.ceil((minDimension / two).toDouble()).toFloat())
        val halfStroke = min / two
        // The stroke's centre line is inset by half its width so the stroke stays inside the area.
        val topLeft = OffsetPacker.pack(halfStroke, halfStroke)
        val borderSize = SizePacker.pack(
            SizeMath.width(scope.params.size()) - min,
            SizeMath.height(scope.params.size()) - min
        )
        val doubleStroke = min * two
        // The stroke covers the whole shape, so it is filled instead
        val fillArea = doubleStroke > SizeMath.minDimension(scope.params.size())
        val outline = node.shape.createOutline(scope.params.size(), scope.params.getLayoutDirection(), scope)
        // Three outline kinds are handled: a general path, a rounded rectangle and a plain
        // rectangle. Any other kind throws NoBranchException.
        if (outline is GenericOutline) {
            val brush = node.brush
            val path = outline.path
            if (fillArea) {
                result = scope.onDraw(BorderDrawLambda(12, outline, brush))
            } else {
                val tint: TintFilter?
                val config: Int
                // A solid brush yields a tint filter of its colour and image config 1. Any other
                // brush yields no tint and config 0.
                if (brush is SolidBrush) {
                    val color = brush.color
                    tint = TintFilter(color, 5)
                    config = 1
                } else {
                    tint = null
                    config = 0
                }
                val bounds = path.bounds()
                val top = bounds.top
                val left = bounds.left
                // The cache and its path live on the node and are reused between calls. The path
                // is reset before each rebuild.
                if (node.cache == null) {
                    node.cache = BorderCache()
                }
                val cache = node.cache!!
                var borderPath = cache.borderPath
                if (borderPath == null) {
                    borderPath = PathFactory.createPath()
                    cache.borderPath = borderPath
                }
                borderPath.reset()
                val rectLeft = bounds.left
                val rectBottom = bounds.bottom
                val rectRight = bounds.right
                val rectTop = bounds.top
                if (rectLeft.isNaN() || rectTop.isNaN() || rectRight.isNaN() || rectBottom.isNaN()) {
                    PathFactory.reportError("Invalid rectangle, make sure no value is NaN")
                }
                if (borderPath.rect == null) {
                    borderPath.rect = RectF()
                }
                val rect = borderPath.rect!!
                // The path is built from the outline's bounding rectangle and then combined with
                // the outline path itself.
                rect.set(rectLeft, rectTop, rectRight, rectBottom)
                val androidPath = borderPath.internalPath
                androidPath.addRect(borderPath.rect!!, Path.Direction.CCW)
                borderPath.combine(borderPath, path, 0)
                val imageRef = ValueRef(0)
                // The image covers the bounds rounded up, for example 10.2 wide becomes 11. Width
                // is packed into the high 32 bits and height into the low 32, and both are
                // unpacked that way at the create call.
                val imageSize = IntPacking.packSize(
                    Math.ceil((bounds.right - left).toDouble()).toFloat().toInt(),
                    Math.ceil((bounds.bottom - top).toDouble()).toFloat().toInt()
                )
                val imageCache = node.cache!!
                var image = imageCache.image
                var canvas = imageCache.canvas
                val currentConfig: BitmapConfig? = if (image != null) BitmapConfig(image.config()) else null
                val compatible: Int
                // With no cached image, compatible is 0. A cached image whose config value is 0
                // counts as compatible with any requested config. Otherwise the configs must be
                // equal.
                if (currentConfig == null || currentConfig.value != 0) {
                    val cachedConfig: BitmapConfig? = if (image != null) BitmapConfig(image.config()) else null
                    compatible = if (cachedConfig == null || config != cachedConfig.value) 0 else 1
                } else {
                    compatible = 1
                }
                // Reuse the cached image only if it is large enough and has a matching config
                if (image == null || canvas == null ||
                    SizeMath.width(scope.params.size()) > image.bitmap.width ||
                    SizeMath.height(scope.params.size()) > image.bitmap.height ||
                    compatible == 0
                ) {
                    image = ImageFactory.create((imageSize shr 32).toInt(), (0xffffffffL and imageSize).toInt(), config)
                    imageCache.image = image
                    canvas = CanvasFactory.fromImage(image)
                    imageCache.canvas = canvas
                }
                var offscreen = imageCache.drawScope
                if (offscreen == null) {
                    offscreen = OffscreenDrawScope()
                    imageCache.drawScope = offscreen
                }
                val context = offscreen.context
                val params = offscreen.params
                val drawScope: DrawScopeImpl = offscreen
                val drawSize = IntPacking.toSize(imageSize)
                val layoutDirection = scope.params.getLayoutDirection()
                // The offscreen scope's density, direction, canvas and size are swapped for this
                // draw and put back once drawing finishes.
                val previousDensity = params.density
                val previousDirection = params.layoutDirection
                val previousCanvas = params.canvas
                val previousSize = params.size
                params.density = scope
                params.layoutDirection = layoutDirection
                params.canvas = canvas
                params.size = drawSize
                canvas.save()
                // The image may be reused from an earlier draw, so it is cleared before the
                // border is drawn.
                image.bitmap.eraseColor(0)
                // Shifts drawing so the bounds' top-left lands at the image origin. The finally
                // block undoes the shift.
                val dx = -left
                val dy = -top
                (context.transform as DrawTransform).translate(dx, dy)
                try {
                    // The outline is stroked at twice the border width, so the half lying inside
                    // the shape has the border's width.
                    DrawScopeImpl.paintPath(drawScope, outline.path, brush, 0.0f, StrokeStyle(doubleStroke, 0, 0.0f, 0, 30), 52)
                    val drawWidth = SizeMath.width(drawScope.size())
                    val one = 1f
                    // Scales by (w + 1) / w around the centre, for example 101/100 for a 100-pixel
                    // width, so the erasing path is about one pixel larger overall.
                    val scaleX = (drawWidth + one) / SizeMath.width(drawScope.size())
                    val scaleY = (SizeMath.height(drawScope.size()) + one) / SizeMath.height(drawScope.size())
                    val center = drawScope.center()
                    val savedSize = context.size()
                    context.canvas().save()
                    try {
                        (context.transform as DrawTransform).scale(scaleX, scaleY, center)
                        // DstOut erases what lies outside the shape, leaving the inner half of
                        // the doubled stroke.
                        DrawScopeImpl.paintPath(drawScope, borderPath, brush, 0.0f, null, BlendMode.DstOut, 28)
                    } finally {
                        context.canvas().restore()
                        context.setSize(savedSize)
                    }
                } finally {
                    (context.transform as DrawTransform).translate(-dx, -dy)
                }
                canvas.restore()
                params.density = previousDensity
                params.layoutDirection = previousDirection
                params.canvas = previousCanvas
                params.size = previousSize
                // The finished image is stored in the reference read by the returned draw, which
                // places it at the bounds with the optional tint.
                image.bitmap.prepareToDraw()
                imageRef.value = image
                result = scope.onDraw(CachedImageDraw(bounds, imageRef, imageSize, tint))
            }
        } else if (outline is RoundRectOutline) {
            val brush = node.brush
            val roundRect = outline.roundRect
            // For a simple rounded rectangle only the top-left radius is read, and the stroke is
            // drawn directly without building a path.
            if (RoundRectUtil.isSimple(roundRect)) {
                val cornerRadius = roundRect.topLeft
                val stroke = StrokeStyle(min, 0, 0.0f, 0, 30)
                result = scope.onDraw(
                    RoundRectBorderDraw(fillArea, brush, cornerRadius, halfStroke, min, topLeft, borderSize, stroke)
                )
            } else {
                if (node.cache == null) {
                    node.cache = BorderCache()
                }
                val cache = node.cache!!
                var borderPath = cache.borderPath
                if (borderPath == null) {
                    borderPath = PathFactory.createPath()
                    cache.borderPath = borderPath
                }
                borderPath.reset()
                PathWrapper.addRoundRect(borderPath, roundRect)
                // When not filling, an inner rounded rectangle is combined with the outer one. It
                // runs from min to width − min and height − min, with each corner shrunk by min;
                // for width 50 and min 2 it spans 2 to 48. When filling, the whole shape is drawn.
                if (!fillArea) {
                    val innerPath = PathFactory.createPath()
                    val innerRight = roundRect.width() - min
                    val innerBottom = roundRect.height() - min
                    val topLeftCorner = CoroutineCancellation.shrink(roundRect.topLeft, min)
                    val topRightCorner = CoroutineCancellation.shrink(roundRect.topRight, min)
                    val bottomLeftCorner = CoroutineCancellation.shrink(roundRect.bottomLeft, min)
                    val bottomRightCorner = CoroutineCancellation.shrink(roundRect.bottomRight, min)
                    PathWrapper.addRoundRect(
                        innerPath,
                        RoundedBounds(
                            min, min, innerRight, innerBottom,
                            topLeftCorner, topRightCorner, bottomRightCorner, bottomLeftCorner
                        )
                    )
                    borderPath.combine(borderPath, innerPath, 0)
                }
                result = scope.onDraw(BorderDrawLambda(13, borderPath, brush))
            }
        } else {
            if (outline !is RectOutline) {
                throw NoBranchException(0)
            }
            val brush = node.brush
            // Filling uses the origin and the full size. Stroking uses the inset top-left and the
            // reduced border size.
            val rectTopLeft = if (fillArea) 0L else topLeft
            val rectSize = if (fillArea) scope.params.size() else borderSize
            val style: DrawStyleBase = if (fillArea) StyleDefaults.fill else StrokeStyle(min, 0, 0.0f, 0, 30)
            result = scope.onDraw(RectBorderDraw(brush, style, 0, rectTopLeft, rectSize))
        }
    } else {
        result = scope.onDraw(EmptyDraws.none)
    }
    return result
}
