/*
 * Static helpers for an Android and Compose app, grouped in a companion that holds mutable shared
 * fields. The two surface composables compare each parameter against the previous composition
 * through packed bitmasks and skip the body when nothing changed. Otherwise they provide a content
 * color and an accumulated absolute elevation to their content and register a restart block. The
 * remaining helpers are independent of each other: a view visibility diagnosis, a sorted-array
 * search, range checks, text style default resolution with a shared locale cache, cue style
 * merging, and a JSON list of HEVC decoder levels.
 */
package unnamed

import android.media.MediaCodecInfo
import android.media.MediaCodecList
import android.os.Build
import android.os.LocaleList
import android.view.View
import androidx.compose.foundation.BorderModifierNodeElement
import com.google.common.base.Preconditions
import org.json.JSONArray
import java.util.HashSet

abstract class GeneralUtils protected constructor() {

    companion object {
        @JvmField
        var maxRetries: Int = 50
        @JvmField
        var retryDelayMs: Int = 10
        @JvmField
        var cachedValue: CachedEntry? = null
        @JvmField
        var pollIntervalMs: Int = 10
        @JvmField
        var enabled: Boolean = false
        @JvmField
        var version: Int = 1
        @JvmField
        var timeoutSeconds: Int = 10
        @JvmField
        var bufferSize: Int = 8192

        /**
         * Before providing locals, the defaults are filled in unless bit 0 of changed is set and
         * the defaults are still valid. In that case the content color comes from
         * contentColorFor(color), the elevation becomes 0 and the modifier becomes EmptyModifier.
         */
        @JvmStatic
        fun surface(
            modifier: UiModifier,
            shape: ShapeSpec,
            color: Long,
            contentColor: Long,
            elevation: Float,
            content: Function2<*, *, *>,
            composer: ComposerApi,
            changed: Int
        ) {
            val composerState = composer as ComposerState
            composerState.startRestartGroup(1412203386)
            // changed holds three bits per parameter, for example 0x70 for shape and 0x380 for
            // color. A zero slot is compared here: if shape changed, 32 is added to dirty,
            // otherwise 16. The modifier's slot is set directly without any comparison.
            var dirty = changed or 6
            if ((changed and 0x70) == 0) {
                dirty = dirty or (if (composerState.changed(shape)) 32 else 16)
            }
            if ((changed and 0x380) == 0) {
                dirty = dirty or (if (composerState.changed(color)) 256 else 128)
            }
            // The contentColor slot and the fixed bits in 0x36000 are set without calling changed.
            val dirty2 = (if ((changed and 0x1c00) == 0) dirty or 0x400 else dirty) or 0x36000
            var resolvedContentColor = contentColor
            var resolvedElevation = elevation
            val resolvedModifier: UiModifier
            // The body is skipped only when the masked slots match the fixed pattern and the
            // composer allows skipping. content is compared by instance rather than by equality.
            if (((if ((0x380000 and changed) == 0) dirty2 or (if (composerState.changedInstance(content)) 1048576 else 524288) else dirty2) and 0x2db6db) == 599186
                && composerState.isSkipping()) {
                composerState.skipToGroupEnd()
                resolvedModifier = modifier
            } else {
                composerState.startDefaults()
                // Bit 0 together with valid defaults means the defaults were already computed in
                // an earlier pass, so their group is skipped.
                if ((changed and 1) != 0 && !composerState.isDefaultsInvalid()) {
                    composerState.skipToGroupEnd()
                    resolvedModifier = modifier
                } else {
                    resolvedContentColor = ColorSchemeLocals.contentColorFor(color, composerState)
                    val emptyModifier = EmptyModifier.INSTANCE
                    resolvedElevation = 0f
                    resolvedModifier = emptyModifier
                }
                composerState.endDefaults()
                val provided = arrayOfNulls<ProvidedLocal>(2)
                val elevationLocal = ElevationLocals.LOCAL_ABSOLUTE_ELEVATION
                // Elevation accumulates down the tree. A surface at 2 inside an ambient absolute
                // elevation of 4 provides 6 to its descendants.
                val absoluteElevation = (composerState.consume(elevationLocal) as DpValue).value + resolvedElevation
                provided[0] = ContentColorLocals.LOCAL_CONTENT_COLOR.provides(PackedColor(resolvedContentColor))
                provided[1] = elevationLocal.provides(DpValue(absoluteElevation))
                PaintStyle.provideLocals(
                    provided,
                    SharedHelpers.composableLambda(-1822160838, composerState, SurfaceContent(resolvedModifier, shape, color, absoluteElevation, resolvedElevation, content)),
                    composerState,
                    56
                )
            }
            // A returned scope keeps a restart block built from the resolved values and the
            // original changed flags.
            val scope = composerState.endRestartGroup()
            if (scope != null) {
                scope.updateBlock = SurfaceRestart(resolvedModifier, shape, color, resolvedContentColor, resolvedElevation, content, changed)
            }
        }

        /**
         * Unlike surface, no parameter is replaced by a default here. The caller's modifier,
         * elevation and colors go straight into the content, and onClick and content are compared
         * by instance.
         */
        @JvmStatic
        fun clickableSurface(
            onClick: Function0<*>,
            modifier: UiModifier,
            isEnabled: Boolean,
            shape: ShapeSpec,
            color: Long,
            contentColor: Long,
            border: StrokeSpec?,
            elevation: Float,
            interactionSource: InteractionTracker?,
            content: Function2<*, *, *>,
            composer: ComposerApi,
            changed: Int
        ) {
            val composerState = composer as ComposerState
            composerState.startRestartGroup(1560876237)
            var dirty: Int
            // onClick uses the lowest slot (mask 0xe). 4 marks a different lambda instance and 2
            // marks the same instance.
            if ((changed and 0xe) == 0) {
                dirty = (if (composerState.changedInstance(onClick)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            if ((changed and 0x70) == 0) {
                dirty = dirty or (if (composerState.changed(modifier)) 32 else 16)
            }
            if ((changed and 0x380) == 0) {
                dirty = dirty or (if (composerState.changed(isEnabled)) 256 else 128)
            }
            if ((changed and 0x1c00) == 0) {
                dirty = dirty or (if (composerState.changed(shape)) 2048 else 1024)
            }
            if ((0xe000 and changed) == 0) {
                dirty = dirty or (if (composerState.changed(color)) 16384 else 8192)
            }
            if ((0x70000 and changed) == 0) {
                dirty = dirty or (if (composerState.changed(contentColor)) 131072 else 65536)
            }
            if ((0x380000 and changed) == 0) {
                dirty = dirty or (if (composerState.changed(border)) 1048576 else 524288)
            }
            if ((0x1c00000 and changed) == 0) {
                dirty = dirty or (if (composerState.changed(elevation)) 8388608 else 4194304)
            }
            if ((0xe000000 and changed) == 0) {
                dirty = dirty or (if (composerState.changed(interactionSource)) 67108864 else 33554432)
            }
            if (((if ((0x70000000 and changed) == 0) dirty or (if (composerState.changedInstance(content)) 536870912 else 268435456) else dirty) and 0x5b6db6db) == 306783378
                && composerState.isSkipping()) {
                composerState.skipToGroupEnd()
            } else {
                composerState.startDefaults()
                // Skipping the defaults group has no effect on the values here, because nothing is
                // substituted.
                if ((changed and 1) != 0 && !composerState.isDefaultsInvalid()) {
                    composerState.skipToGroupEnd()
                }
                composerState.endDefaults()
                val provided = arrayOfNulls<ProvidedLocal>(2)
                val elevationLocal = ElevationLocals.LOCAL_ABSOLUTE_ELEVATION
                // The same accumulation rule as in surface: the ambient absolute elevation plus
                // this surface's own elevation.
                val absoluteElevation = (composerState.consume(elevationLocal) as DpValue).value + elevation
                provided[0] = ContentColorLocals.LOCAL_CONTENT_COLOR.provides(PackedColor(contentColor))
                provided[1] = elevationLocal.provides(DpValue(absoluteElevation))
                PaintStyle.provideLocals(
                    provided,
                    SharedHelpers.composableLambda(2031491085, composerState, ClickableSurfaceContent(modifier, shape, color, absoluteElevation, border, elevation, interactionSource, isEnabled, onClick, content)),
                    composerState,
                    56
                )
            }
            val scope = composerState.endRestartGroup()
            if (scope != null) {
                scope.updateBlock = ClickableSurfaceRestart(onClick, modifier, isEnabled, shape, color, contentColor, border, elevation, interactionSource, content, changed)
            }
        }

        @JvmStatic
        fun getViewInvisibilityReason(view: View): String? {
            if (!view.isAttachedToWindow) {
                return "notAttached"
            }
            val visibility = view.visibility
            if (visibility == 8) {
                return "viewGone"
            }
            if (visibility == 4) {
                return "viewInvisible"
            }
            return if (visibility != 0) {
                "viewNotVisible"
            } else if (view.alpha == 0.0f) {
                "viewAlphaZero"
            } else {
                null
            }
        }

        @JvmStatic
        fun surfaceModifier(modifier: UiModifier, shape: ShapeSpec, color: Long, border: StrokeSpec?, elevation: Float): UiModifier {
            // The chain is built in order: shadow first, then the border if one is given, then a.b
            // with color and shape, and finally the clip to the shape as the outermost step.
            val shadowed = ShadowSupport.shadow(modifier, elevation, shape, 24)
            val borderModifier: UiModifier
            if (border != null) {
                val width = border.width
                val brush = border.brush
                borderModifier = BorderModifierNodeElement(width, brush, shape)
            } else {
                // A null border contributes EmptyModifier, which leaves the chain unchanged.
                borderModifier = EmptyModifier.INSTANCE
            }
            return ClipSupport.clip(androidx.compose.foundation.a.b(shadowed.then(borderModifier), color, shape), shape)
        }

        @JvmStatic
        fun surfaceColorAtElevation(color: Long, overlay: OverlayProvider?, elevation: Float, composer: ComposerState): Long {
            var result = color
            composer.startReplaceableGroup(1561611256)
            val colorsLocal = ColorSchemeLocals.LOCAL_COLORS
            // Only the theme's surface color is tinted, and only when an overlay provider is
            // given. Any other color comes back unchanged.
            if (PackedColor.sameColor(color, (composer.consume(colorsLocal) as ThemeColors).surface()) && overlay != null) {
                val colors = composer.consume(colorsLocal) as ThemeColors
                // The tint applies only to positive elevations in a dark theme.
                if (elevation.compareTo(0f) > 0 && !colors.isLight()) {
                    val overlayLocal = ElevationLocals.LOCAL_ELEVATION_OVERLAY
                    // overlay alpha grows with the logarithm of the elevation
                    val alpha = (Math.log((elevation + 1).toDouble()).toFloat() * 4.5f + 2.0f) / 100.0f
                    // The content color for the surface, at that alpha, is composited over the
                    // surface color.
                    result = ColorMath.compositeOver(PackedColor.copyWithAlpha(ColorSchemeLocals.contentColorFor(result, composer), alpha), result)
                }
            }
            // This closes the replaceable group opened above and runs on every path, so the group
            // stays balanced.
            composer.end(false)
            return result
        }

        @JvmStatic
        fun sendUnimplemented(methodDescriptor: RpcMethod, responseObserver: ResponseObserver) {
            // Both arguments must be non-null; checkNotNull throws NullPointerException with the
            // argument name as its message.
            Preconditions.checkNotNull(methodDescriptor, "methodDescriptor")
            Preconditions.checkNotNull(responseObserver, "responseObserver")
            responseObserver.onError(RpcStatus.UNIMPLEMENTED.withDescription("Method " + methodDescriptor.fullName + " is unimplemented").asException())
        }

        @JvmStatic
        fun binarySearchLong(array: LongArray, key: Long): Int {
            var low = 0
            var high = array.size - 1
            while (low <= high) {
                val mid = (low + high).ushr(1) // safe from overflows
                val midValue = array[mid]
                if (key > midValue) {
                    low = mid + 1
                } else {
                    // At this point key <= midValue, so this test holds only when the two are
                    // equal.
                    if (key >= midValue) {
                        return mid
                    }
                    high = mid - 1
                }
            }
            return -(low + 1)
        }

        @JvmStatic
        fun <T : Comparable<T>> requireNotLessThan(value: T, other: T, name: String) {
            if (value < other) {
                throw IllegalArgumentException("$name must not be less than $other, currently $value.")
            }
        }

        @JvmStatic
        fun <T : Comparable<T>> requireNotMoreThan(value: T, other: T, name: String) {
            if (value > other) {
                throw IllegalArgumentException("$name must not be more than $other, currently $value.")
            }
        }

        @JvmStatic
        fun resolveDefaults(style: TextStyleSpec, direction: LayoutDir): TextStyleSpec {
            val styleCompanion = TextStyleSpec.COMPANION
            val span = style.spanStyle
            val defaultForeground = SpanDefaults.DEFAULT_FOREGROUND
            val foreground = span.foreground
            val resolvedForeground = if (foreground == ForegroundDefaults.UNSPECIFIED) SpanDefaults.DEFAULT_FOREGROUND else foreground
            val fontSize = span.fontSize
            val unitTypes = TextUnits.TYPES
            // A packed font size whose bits under 0xff00000000 are all zero gets the default.
            // Letter spacing and line height follow the same rule.
            val resolvedFontSize = if ((fontSize and 0xff00000000L) == 0L) SpanDefaults.DEFAULT_FONT_SIZE else fontSize
            val fontWeight = span.fontWeight ?: FontWeightSpec.NORMAL
            val fontStyle = FontStyleSpec(span.fontStyle?.value ?: 0)
            val fontSynthesis = FontSynthesisSpec(span.fontSynthesis?.value ?: 65535)
            val fontFamily = span.fontFamily ?: FontFamilySpec.DEFAULT
            val featureSettings = span.fontFeatureSettings ?: ""
            var letterSpacing = span.letterSpacing
            if ((letterSpacing and 0xff00000000L) == 0L) {
                letterSpacing = SpanDefaults.DEFAULT_LETTER_SPACING
            }
            val baselineShift = BaselineShiftSpec(span.baselineShift?.multiplier ?: 0.0f)
            val geometricTransform = span.textGeometricTransform ?: GeometricTransform.NONE
            var localeList = span.localeList
            if (localeList == null) {
                val localeCompanion = LocaleListSpec.COMPANION
                val cache = PlatformLocales.CACHE
                val platformLocales = LocaleList.getDefault()
                // the converted list is reused while the platform locales stay the same
                synchronized(cache.lock as LockObject) {
                    localeList = cache.cachedList as LocaleListSpec?
                    if (localeList == null || platformLocales !== cache.lastLocales as LocaleList?) {
                        val size = platformLocales.size()
                        val locales = ArrayList<LocaleSpec>(size)
                        for (index in 0 until size) {
                            val locale = platformLocales.get(index)
                            locales.add(LocaleSpec(locale))
                        }
                        localeList = LocaleListSpec(locales)
                        cache.lastLocales = platformLocales
                        cache.cachedList = localeList
                    }
                }
            }
            val background = span.background
            val resolvedBackground = if (background == 16L) SpanDefaults.DEFAULT_BACKGROUND else background
            val decoration = span.textDecoration ?: DecorationSpec.NONE
            val shadow = span.shadow ?: ShadowSpec.NONE
            val drawStyle = span.drawStyle ?: DrawStyles.FILL
            val resolvedSpan = SpanStyleSpec(
                resolvedForeground, resolvedFontSize, fontWeight, fontStyle, fontSynthesis, fontFamily, featureSettings,
                letterSpacing, baselineShift, geometricTransform, localeList, resolvedBackground, decoration, shadow, null, drawStyle
            )
            val paragraph = style.paragraphStyle
            val defaultFlags = ParagraphDefaults.DEFAULT_FLAGS
            var textAlign = paragraph.textAlign
            // Direction 3 becomes 4 for layout ordinal 0 and stays 5 for ordinal 1. An unset
            // direction (Int.MIN_VALUE) becomes 1 or 2 for ordinals 0 and 1. Any other value is
            // kept. Any other ordinal throws in both mapped cases.
            var textDirection = 5
            if (textAlign == Int.MIN_VALUE) {
                textAlign = 5
            }
            val givenDirection = paragraph.textDirection
            if (givenDirection == 3) {
                val ordinal = direction.ordinal
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        throw UnexpectedBranchException(0)
                    }
                } else {
                    textDirection = 4
                }
            } else if (givenDirection == Int.MIN_VALUE) {
                val ordinal = direction.ordinal
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        throw UnexpectedBranchException(0)
                    }
                    textDirection = 2
                } else {
                    textDirection = 1
                }
            } else {
                textDirection = givenDirection
            }
            val lineHeight = paragraph.lineHeight
            val resolvedLineHeight = if ((lineHeight and 0xff00000000L) == 0L) ParagraphDefaults.DEFAULT_LINE_HEIGHT else lineHeight
            val textIndent = paragraph.textIndent ?: IndentSpec.NONE
            val platformParagraph = paragraph.platformStyle
            val lineHeightStyle = paragraph.lineHeightStyle
            val givenLineBreak = paragraph.lineBreak
            val lineBreak = if (givenLineBreak == 0) LineBreaks.DEFAULT else givenLineBreak
            val givenHyphens = paragraph.hyphens
            val hyphens = if (givenHyphens == Int.MIN_VALUE) 1 else givenHyphens
            val textMotion = paragraph.textMotion ?: MotionSpec.STATIC
            val resolvedParagraph = ParagraphSpec(
                textAlign, textDirection, resolvedLineHeight, textIndent, platformParagraph, lineHeightStyle, lineBreak, hyphens, textMotion
            )
            val platformStyle = style.platformStyle
            // The platform style is passed through unchanged.
            return TextStyleSpec(resolvedSpan, resolvedParagraph, platformStyle)
        }

        @JvmStatic
        fun mergeLists(style: CueStyle?, styleIds: Array<String>?, globalStyles: Map<String, CueStyle?>): CueStyle? {
            var resolved = style
            if (resolved == null) {
                if (styleIds == null) {
                    return null
                }
                if (styleIds.size == 1) {
                    return globalStyles[styleIds[0]]
                }
                if (styleIds.size > 1) {
                    val merged = CueStyle()
                    val length = styleIds.size
                    for (i in 0 until length) {
                        merged.chain(globalStyles[styleIds[i]])
                    }
                    resolved = merged
                }
            } else {
                val ids = styleIds
                if (ids != null && ids.size == 1) {
                    resolved.chain(globalStyles[ids[0]])
                } else {
                    if (ids != null && ids.size > 1) {
                        val length = ids.size
                        for (j in 0 until length) {
                            resolved.chain(globalStyles[ids[j]])
                        }
                    }
                }
            }
            return resolved
        }

        @JvmStatic
        fun setOnBackPressedDispatcherOwner(view: View, onBackPressedDispatcherOwner: BackDispatcherOwner) {
            // The owner is stored as a view tag under the dispatcher-owner id, replacing any
            // earlier tag with that id.
            view.setTag(ActivityIds.view_tree_on_back_pressed_dispatcher_owner, onBackPressedDispatcherOwner)
        }

        @JvmStatic
        fun getHevcProfileLevels(): JSONArray {
            val levelNames: MutableSet<String> = HashSet()
            val mediaCodecInfos = MediaCodecList(1).codecInfos
            val length = mediaCodecInfos!!.size
            var i = 0
            while (i < length) {
                val mediaCodecInfo: MediaCodecInfo = mediaCodecInfos[i]
                if (!mediaCodecInfo.isEncoder) {
                    if (Build.VERSION.SDK_INT < 29 || !mediaCodecInfo.isAlias) {
                        for (mimeType in mediaCodecInfo.supportedTypes!!) {
                            if (mimeType == "video/hevc") {
                                val capabilitiesForType = mediaCodecInfo.getCapabilitiesForType("video/hevc")
                                if (capabilitiesForType != null) {
                                    val profileLevels = capabilitiesForType.profileLevels
                                    for (codecProfileLevel in profileLevels) {
                                        var levelName: String? = null
                                        val level = codecProfileLevel.level
                                        // Each level is named by reflection: the first int field
                                        // of CodecProfileLevel whose name contains HEVC and whose
                                        // value equals the level. If no such field is found, the
                                        // number itself is used.
                                        val fields = MediaCodecInfo.CodecProfileLevel::class.java.fields
                                        val fieldCount = fields!!.size
                                        var fieldIndex = 0
                                        // look for the HEVC level constant with this value
                                        while (fieldIndex < fieldCount) {
                                            val field = fields[fieldIndex]
                                            val fieldName = field.name
                                            val type = field.type
                                            if (type === Int::class.javaPrimitiveType && fieldName.contains("HEVC")) {
                                                try {
                                                    if (field.getInt(null) == level) {
                                                        levelName = fieldName
                                                        break
                                                    }
                                                } catch (e: IllegalAccessException) {
                                                    // unreadable constants are skipped
                                                }
                                            }
                                            fieldIndex++
                                        }
                                        if (levelName == null) {
                                            levelName = level.toString()
                                        }
                                        // The set removes duplicates across codecs, and HashSet
                                        // iteration means the order of the JSON array is not
                                        // fixed.
                                        levelNames.add(levelName)
                                    }
                                }
                            }
                        }
                    }
                }
                i++
            }
            val array = JSONArray()
            val it = levelNames.iterator()
            while (it.hasNext()) {
                array.put(it.next())
            }
            return array
        }
    }
}
