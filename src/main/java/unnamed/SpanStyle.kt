/*
 * Holds one set of text style values and compares, merges, hashes and prints them. The primary
 * constructor keeps every value except the platform style, which it drops. The secondary
 * constructors take a packed color in place of a foreground style, and the one with defaults
 * forwards to the other with a null platform style. Equality is split into two checks, text
 * attributes and decorations, and equals requires both. merge hands this style and the other
 * style's values to TextStyleMerger.
 */
package unnamed

/**
 * Style attributes applied to a span of text.
 */
public class SpanStyle(
    val textForegroundStyle: TextForegroundStyle,
    val fontSize: Long,
    val fontWeight: FontWeight?,
    val fontStyle: FontStyle?,
    val fontSynthesis: FontSynthesis?,
    val fontFamily: FontFamily?,
    val fontFeatureSettings: String?,
    val letterSpacing: Long,
    val baselineShift: BaselineShift?,
    val textGeometricTransform: TextGeometricTransform?,
    val localeList: LocaleList?,
    val background: Long,
    val textDecoration: TextDecoration?,
    val shadow: Shadow?,
    // accepted but not kept
    platformStyle: PlatformStyle?,
    val drawStyle: DrawStyle?
){

    /**
     * Styles the text with the provided [color] as its foreground.
     */
    constructor(
        color: Long,
        fontSize: Long,
        fontWeight: FontWeight?,
        fontStyle: FontStyle?,
        fontSynthesis: FontSynthesis?,
        fontFamily: FontFamily?,
        fontFeatureSettings: String?,
        letterSpacing: Long,
        baselineShift: BaselineShift?,
        textGeometricTransform: TextGeometricTransform?,
        localeList: LocaleList?,
        background: Long,
        textDecoration: TextDecoration?,
        shadow: Shadow?,
        platformStyle: PlatformStyle?
    ) : this(
        // 16 is the packed value of an unspecified color
        textForegroundStyle = if (color != 16L) ColorStyle(color) else ForegroundStyleDefaults.Unspecified,
        fontSize = fontSize,
        fontWeight = fontWeight,
        fontStyle = fontStyle,
        fontSynthesis = fontSynthesis,
        fontFamily = fontFamily,
        fontFeatureSettings = fontFeatureSettings,
        letterSpacing = letterSpacing,
        baselineShift = baselineShift,
        textGeometricTransform = textGeometricTransform,
        localeList = localeList,
        background = background,
        textDecoration = textDecoration,
        shadow = shadow,
        platformStyle = platformStyle,
        drawStyle = null
    )

    /**
     * Every argument can be omitted; the color and size defaults are the unspecified values. The
     * platform style is passed as null.
     */
    constructor(
        color: Long = Color.Unspecified,
        fontSize: Long = TextUnitConstants.Unspecified,
        fontWeight: FontWeight? = null,
        fontStyle: FontStyle? = null,
        fontSynthesis: FontSynthesis? = null,
        fontFamily: FontFamily? = null,
        fontFeatureSettings: String? = null,
        letterSpacing: Long = TextUnitConstants.Unspecified,
        baselineShift: BaselineShift? = null,
        textGeometricTransform: TextGeometricTransform? = null,
        localeList: LocaleList? = null,
        background: Long = Color.Unspecified,
        textDecoration: TextDecoration? = null,
        shadow: Shadow? = null
    ) : this(
        color,
        fontSize,
        fontWeight,
        fontStyle,
        fontSynthesis,
        fontFamily,
        fontFeatureSettings,
        letterSpacing,
        baselineShift,
        textGeometricTransform,
        localeList,
        background,
        textDecoration,
        shadow,
        null
    )

    /**
     * Equality check on all attributes except the foreground, text decoration, shadow and draw style.
     */
    public fun equalsTextAttributes(other: SpanStyle): Boolean {

        // The same instance is equal without comparing fields.
        if (this === other) return true

        // Sizes and spacing are packed Longs and are compared through TextUnitConstants.isEqual
        // rather than ==.
        if (!TextUnitConstants.isEqual(fontSize, other.fontSize)) return false
        if (fontWeight != other.fontWeight) return false
        if (fontStyle != other.fontStyle) return false
        if (fontSynthesis != other.fontSynthesis) return false
        if (fontFamily != other.fontFamily) return false
        // The nullable-string equals counts two null settings as equal.
        if (!fontFeatureSettings.equals(other.fontFeatureSettings)) return false
        if (!TextUnitConstants.isEqual(letterSpacing, other.letterSpacing)) return false
        if (baselineShift != other.baselineShift) return false
        if (this.textGeometricTransform != other.textGeometricTransform) return false
        if (localeList != other.localeList) return false
        if (!Color.isEqual(background, other.background)) return false

        // the platform style is never kept, so it always matches
        return true
    }

    /**
     * Equality check on the foreground, text decoration, shadow and draw style.
     */
    public fun equalsDecorations(other: SpanStyle): Boolean {
        // The color, brush and alpha are compared together through the foreground style's equals.
        if (!textForegroundStyle.equals(other.textForegroundStyle)) return false
        if (textDecoration != other.textDecoration) return false
        if (drawStyle != other.drawStyle) return false
        if (shadow != other.shadow) return false
        return true
    }

    /**
     * A null style returns this unchanged. Otherwise each value of the other style, with a null
     * platform style, goes to TextStyleMerger along with this style.
     */
    public  fun merge(other: SpanStyle?): SpanStyle {
        if (other == null) return this
        return TextStyleMerger.merge(
            spanStyle = this,
            nextColor = other.textForegroundStyle.color,
            nextBrush = other.textForegroundStyle.brush,
            nextAlpha = other.textForegroundStyle.alpha,
            nextFontSize = other.fontSize,
            nextFontWeight = other.fontWeight,
            nextFontStyle = other.fontStyle,
            nextFontSynthesis = other.fontSynthesis,
            nextFontFamily = other.fontFamily,
            nextFontFeatureSettings = other.fontFeatureSettings,
            nextLetterSpacing = other.letterSpacing,
            nextBaselineShift = other.baselineShift,
            nextTextGeometricTransform = other.textGeometricTransform,
            nextLocaleList = other.localeList,
            nextBackground = other.background,
            nextTextDecoration = other.textDecoration,
            nextShadow = other.shadow,
            nextPlatformStyle = null,
            nextDrawStyle = other.drawStyle
        )
    }
    /**
     * Any non-SpanStyle value is unequal. For a SpanStyle, both the attribute check and the
     * decoration check must pass.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SpanStyle) return false

        return equalsTextAttributes(other) && equalsDecorations(other)
    }
    /**
     * Each field is added and the total multiplied by 31 in turn. Long fields are folded in
     * through HashCodeUtils.mixLong, and a missing value counts as 0.
     */
    override fun hashCode(): Int {
        var result = textForegroundStyle.color.hashCode() * 31
        result = (result + (textForegroundStyle.brush?.hashCode() ?: 0)) * 31
        result = (textForegroundStyle.alpha.hashCode() + result) * 31
        result = HashCodeUtils.mixLong(result, 31, fontSize)
        result = (result + (fontWeight?.weight ?: 0)) * 31
        result = (result + (fontStyle?.value?.hashCode() ?: 0)) * 31
        result = (result + (fontSynthesis?.value?.hashCode() ?: 0)) * 31
        result = (result + (fontFamily?.hashCode() ?: 0)) * 31
        result = HashCodeUtils.mixLong((result + (fontFeatureSettings?.hashCode() ?: 0)) * 31, 31, letterSpacing)
        result = (result + (baselineShift?.value?.hashCode() ?: 0)) * 31
        result = (result + (textGeometricTransform?.hashCode() ?: 0)) * 31
        result = HashCodeUtils.mixLong((result + (localeList?.locales?.hashCode() ?: 0)) * 31, 31, background)
        result = (result + (textDecoration?.mask ?: 0)) * 31
        // The added 0 fills the platform style's place, since that style is never kept.
        result = ((result + (shadow?.hashCode() ?: 0)) * 31 + 0) * 31
        return result + (drawStyle?.hashCode() ?: 0)
    }
    /**
     * The platform style always prints as null because it is not stored.
     */
    override fun toString(): String {
        val builder = StringBuilder("SpanStyle(color=")
        builder.append(Color.format(textForegroundStyle.color))
        builder.append(", brush=")
        builder.append(textForegroundStyle.brush)
        builder.append(", alpha=")
        builder.append(textForegroundStyle.alpha)
        builder.append(", fontSize=")
        builder.append(TextUnitConstants.format(fontSize))
        builder.append(", fontWeight=")
        builder.append(fontWeight)
        builder.append(", fontStyle=")
        builder.append(fontStyle)
        builder.append(", fontSynthesis=")
        builder.append(fontSynthesis)
        builder.append(", fontFamily=")
        builder.append(fontFamily)
        builder.append(", fontFeatureSettings=")
        builder.append(fontFeatureSettings)
        builder.append(", letterSpacing=")
        builder.append(TextUnitConstants.format(letterSpacing))
        builder.append(", baselineShift=")
        builder.append(baselineShift)
        builder.append(", textGeometricTransform=")
        builder.append(textGeometricTransform)
        builder.append(", localeList=")
        builder.append(localeList)
        builder.append(", background=")
        // This call gets the background and the next label, and the chain that follows appends the
        // decoration value directly.
        TextBuilders.appendColor(background, ", textDecoration=", builder)
        return builder.append(textDecoration).append(", shadow=").append(shadow).append(", platformStyle=")
            .append(null as Any?).append(", drawStyle=").append(drawStyle).append(')').toString()
    }
}
