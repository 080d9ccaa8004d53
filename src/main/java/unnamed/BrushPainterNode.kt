/*
 * Paints a background behind a node's content: first an optional solid color, then an optional
 * brush at alpha, both filling the node's shape. A rectangle shape is drawn straight onto the full
 * draw area. Any other shape is turned into an outline by BackgroundOutlineTask, and that outline
 * is cached together with the size, layout direction and shape it was built for. draw reuses the
 * cache only while all three still match and rebuilds it otherwise; onReset clears it and requests
 * a redraw. Content is drawn last, over the background.
 */
package unnamed

import kotlin.jvm.internal.Intrinsics

class BrushPainterNode : ModifierNode(), DrawCacheNode, DrawModifierNode {
    @JvmField
    var color = 0L
    @JvmField
    var image: BrushValue? = null
    @JvmField
    var alpha = 0f
    @JvmField
    var shape: ShapeValue? = null
    @JvmField
    var size = 0L
    @JvmField
    var layoutDirection: LayoutDirection? = null
    @JvmField
    var cachedOutline: OutlineShape? = null
    @JvmField
    var lastShape: ShapeValue? = null

    /**
     * Drops the cached outline and its keys, then asks for a redraw so the background is painted
     * again from fresh state.
     */
    override fun onReset() {
        size = 9205357640488583168L
        layoutDirection = null
        cachedOutline = null
        lastShape = null
        NodeInvalidation.invalidateDraw(this)
    }

    override fun draw(cacheDrawScope: NodeDrawScope) {
        val canvasScope = cacheDrawScope.canvasScope
        // The rectangle shape is matched by identity and needs no outline, so color and brush fill
        // the whole draw area directly.
        if (shape === Shapes.RECTANGLE) {
            if (!ColorValues.areEqual(color, ColorValues.UNSPECIFIED)) {
                CanvasScope.drawRectDefault(cacheDrawScope, color, 0L, 0.0F, null, 126)
            }
            image?.let { image ->
                CanvasScope.drawBrushRectDefault(
                    cacheDrawScope,
                    image,
                    0L,
                    0L,
                    alpha,
                    null,
                    118
                )
            }
        } else {
            val style = FillStyle.INSTANCE
            // Carries the outline out of either branch below, whether it comes from the cache or
            // from the observed task.
            val outlineRef = ObjectHolder(0)
            // A cache hit needs size, layout direction and shape all equal to the values saved by
            // the previous draw.
            if (SizeValues.areEqual(
                    canvasScope.currentSize(),
                    this.size
                ) && cacheDrawScope.layoutDirection == this.layoutDirection && this.lastShape == shape
            ) {
                val outline = this.cachedOutline
                // A hit implies an earlier draw stored an outline; if cachedOutline is null here,
                // checkNotNull throws.
                Intrinsics.checkNotNull(outline)
                outlineRef.value = outline
            } else {
                // On a miss, BackgroundOutlineTask runs inside NodeObservers.observeReads and must
                // leave an outline in outlineRef, or the checkNotNull below throws.
                NodeObservers.observeReads(
                    this,
                    BackgroundOutlineTask(
                        outlineRef,
                        0,
                        this,
                        cacheDrawScope
                    )
                )
            }
            // The keys are saved after either branch, so a following draw with the same size,
            // direction and shape reuses this outline.
            this.cachedOutline = outlineRef.value as OutlineShape?
            this.size = canvasScope.currentSize()
            this.layoutDirection = cacheDrawScope.layoutDirection
            this.lastShape = shape
            val value = outlineRef.value
            Intrinsics.checkNotNull(value)
            val outline1 = value as OutlineShape
            if (!ColorValues.areEqual(color, ColorValues.UNSPECIFIED)) {
                val color = color
                // The outline is one of three kinds
                when (outline1) {
                    is RectOutline -> {
                        val rect = outline1.rect
                        val left = rect.left
                        val top = rect.top
                        cacheDrawScope.drawRect(
                            color,
                            (left.toRawBits().toLong() shl 32) or (top.toRawBits().toLong() and 4294967295L),
                            RectSizes.sizeOf(rect),
                            1.0F,
                            style,
                            null,
                            3
                        )
                    }

                    is RoundedOutline -> {
                        val roundedRect = outline1
                        val path = roundedRect.path
                        // A rounded outline that carries a path is drawn as that path; otherwise
                        // its round rect is drawn.
                        if (path != null) {
                            cacheDrawScope.drawPath(path, color, style)
                        } else {
                            val roundedRectangle = roundedRect.roundRect
                            // Only the x part of the top-left radius (its high 32 bits) is read,
                            // and it is packed into both halves of corner, so every corner gets
                            // that one radius. For example, 8f gives 0x4100000041000000.
                            val cornerRadius = java.lang.Float.intBitsToFloat(
                                (roundedRectangle.topLeftRadius shr 32).toInt()
                            )
                            val topLeft =
                                (roundedRectangle.left.toRawBits().toLong() shl 32) or
                                    (roundedRectangle.top.toRawBits().toLong() and 4294967295L)
                            val size =
                                (roundedRectangle.width().toRawBits().toLong() shl 32) or
                                    (roundedRectangle.height().toRawBits().toLong() and 4294967295L)
                            val corner =
                                (cornerRadius.toRawBits().toLong() shl 32) or
                                    (cornerRadius.toRawBits().toLong() and 4294967295L)
                            cacheDrawScope.drawRoundRect(
                                color,
                                topLeft,
                                size,
                                corner,
                                style
                            )
                        }
                    }

                    is PathOutline -> {
                        cacheDrawScope.drawPath(outline1.path, color, style)
                    }

                    else -> {
                        // Any outline other than the three handled kinds throws.
                        throw UnmatchedBranchException(0)
                    }
                }
            }
            // The brush pass runs after the color pass, so the brush paints over the color.
            val brush = image
            if (brush != null) {
                val alpha = alpha
                when (outline1) {
                    is RectOutline -> {
                        val rect = outline1.rect
                        val left = rect.left
                        val top = rect.top
                        cacheDrawScope.drawRect(
                            brush,
                            (left.toRawBits().toLong() shl 32) or (top.toRawBits().toLong() and 4294967295L),
                            RectSizes.sizeOf(rect),
                            alpha,
                            style
                        )
                    }

                    is RoundedOutline -> {
                        // Same choice as the color pass: the path when present, otherwise the
                        // round rect with the top-left x radius on every corner.
                        val path = outline1.path
                        if (path == null) {
                            val result = outline1.roundRect
                            val cornerRadius = java.lang.Float.intBitsToFloat(
                                (result.topLeftRadius shr 32).toInt()
                            )
                            val topLeft =
                                (result.left.toRawBits().toLong() shl 32) or
                                    (result.top.toRawBits().toLong() and 4294967295L)
                            val size =
                                (result.width().toRawBits().toLong() shl 32) or
                                    (result.height().toRawBits().toLong() and 4294967295L)
                            val cornerSize =
                                (cornerRadius.toRawBits().toLong() shl 32) or
                                    (cornerRadius.toRawBits().toLong() and 4294967295L)
                            cacheDrawScope.drawRoundRect(
                                brush,
                                topLeft,
                                size,
                                cornerSize,
                                alpha,
                                style
                            )
                        } else {
                            cacheDrawScope.drawPath(
                                path,
                                brush,
                                alpha,
                                style,
                                3
                            )
                        }
                    }

                    is PathOutline -> {
                        cacheDrawScope.drawPath(
                            outline1.path,
                            brush,
                            alpha,
                            style,
                            3
                        )
                    }

                    else -> {
                        throw UnmatchedBranchException(0)
                    }
                }
            }
        }
        // Content is drawn after both passes in both branches, so the background always stays
        // beneath it.
        cacheDrawScope.drawContent()
    }
}
