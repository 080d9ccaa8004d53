/*
 * Caches text measurement state: intrinsics built for one layout direction, the last height
 * measured for a width, and the packed size of the current density. measureHeight gets a paragraph
 * info for the given width from createParagraphInfo and keeps the rounded height for that width.
 * setDensity drops every cached result when an existing density is replaced by null or by one with
 * a different packed size. createTextLayout combines a paragraph info with the stored settings
 * into a result clamped to the constraints. A non-null density must be set before any intrinsics
 * are built.
 */
package unnamed

internal class ParagraphMeasurer(
    private var text: StateHolder,
    private var fontFamilyResolver: ColorScheme,
    private var style: TextStyle,
    private var maxLines: Int,
    private var softWrap: Boolean,
    private var overflow: Int,
    private var minLines: Int,
    private var placeholders: List<StyleNode>?
) {
    private  var paragraphStyle: ParagraphStyle? = null

    private  var density: CanvasState? = null

    private var   paragraphIntrinsics: BundleBuilder? = null

    private var lastLayoutDirection: LayoutDirection? = null
    private var textLayoutResult: TextLayoutResult? = null
    private var lastConstraints: Long = SizeUtils.UNSPECIFIED
    private var lastMaxWidth: Int =-1
    private var lastHeight: Int = -1

    fun measureHeight(
        maxWidth: Int,
        layoutDirection: LayoutDirection
    ): Int {
        // A cache hit needs the same width and a prior measurement, and -1 means none. For
        // example, measureHeight(300, ...) called twice returns the stored height the second time,
        // whatever layoutDirection is.
        if (maxWidth == lastMaxWidth && lastMaxWidth != -1) return lastHeight
        val constraints = ConstraintUtils.Constraints(0, maxWidth, 0, Int.MAX_VALUE)
        val height = createParagraphInfo(
            constraints = constraints,
            layoutDirection = layoutDirection
        ).height.roundToInt()
        lastMaxWidth = maxWidth
        lastHeight = height
        return lastHeight
    }

    fun createParagraphInfo(constraints: Long, layoutDirection: LayoutDirection): ParagraphInfo {
        val intrinsics = getParagraphIntrinsics(layoutDirection)
        val maxW = HealthRequests.applyMaxLines(constraints, softWrap, maxLines, intrinsics.maxIntrinsicWidth)
        // The line limit is 1 when softWrap is off and maxLines is 2, or when overflow is below 1;
        // otherwise it is overflow itself. For example, softWrap=true, maxLines=2, overflow=3
        // gives 3, softWrap=false with the same values gives 1, and overflow=0 gives 1 in every
        // case.
        val maxLines2 = if ((!softWrap && maxLines == 2) || overflow < 1) 1 else overflow
        // Ellipsis is requested exactly when maxLines equals 2, whatever softWrap is.
        val needEllipsis = maxLines == 2
        return ParagraphInfo(paragraphIntrinsics = intrinsics, maxWidth = maxW, maxLines = maxLines2, ellipsis = needEllipsis)
    }

    fun setDensity(density: CanvasState?) {
        // A density is reduced to its packed width and height, with null mapping to UNSPECIFIED,
        // so two density objects of equal size count as unchanged.
        val new = if (density != null) SizeUtils.pack(density.width, density.height) else SizeUtils.UNSPECIFIED
        // While no density is held, the new value is only recorded and the caches are kept.
        if (this.density == null) {
            this.density = density
            lastConstraints = new
        } else if (density == null || lastConstraints != new) {
            this.density = density
            lastConstraints = new
            paragraphIntrinsics = null
            textLayoutResult = null
            lastHeight = -1
            lastMaxWidth = -1
        }
    }

    fun getParagraphIntrinsics(layoutDirection: LayoutDirection): BundleBuilder {
        val current = paragraphIntrinsics
        // Intrinsics are rebuilt when nothing is cached, when the direction is a different
        // instance (a reference check), or when the cached intrinsics report isInvalid.
        return if (current == null || layoutDirection !== lastLayoutDirection || current.isInvalid()) {
            lastLayoutDirection = layoutDirection
            val resolved = GeneralUtils.resolveTextStyle(fontFamilyResolver, layoutDirection)
            // density!! throws if setDensity has not supplied a density yet; missing placeholders
            // become an empty list.
            val newInt = BundleBuilder(text, resolved, placeholders ?: emptyList(), density!!, style)
            paragraphIntrinsics = newInt
            newInt
        } else {
            paragraphIntrinsics = current
            current
        }
    }

    fun createTextLayout(layoutDirection: LayoutDirection, constraints: Long, paragraphInfo: ParagraphInfo): TextLayoutResult {
        // The layout width is the smaller of the intrinsic maximum and the info's width cap, for
        // example intrinsic 180.4 with cap 150 gives 150 before rounding.
        val width = minOf(paragraphInfo.paragraphIntrinsics.maxIntrinsicWidth, paragraphInfo.maxWidth)
        val layoutInput = TextLayoutInput(
            text = text,
            style = fontFamilyResolver,
            placeholders = placeholders ?: emptyList(),
            maxLines = overflow,
            softWrap = softWrap,
            overflow = maxLines,
            density = density!!,
            layoutDirection = layoutDirection,
            fontFamilyResolver = style,
            constraints = constraints
        )
        // Both sides are rounded, then ConstraintUtils.constrain clamps the size into the given
        // constraints.
        val intSize = DatabaseFactory.IntSize(width.roundToInt(), paragraphInfo.height.roundToInt())
        return TextLayoutResult(layoutInput, paragraphInfo, ConstraintUtils.constrain(constraints, intSize))
    }
}
