/*
 * Packs many small, unrelated interface implementations into one class, with the kind number
 * choosing the behaviour where a method has more than one. convert, install and toString branch on
 * kind; the other overrides ignore it. The companion keeps one shared instance per kind and adds
 * static helpers: one turns a duration and mapped bundles into bytes, two check and build a client
 * for the health-data provider, and one styles an activity's system bars and insets.
 * animateTransition derives five animated values from a text field's current and target phase and
 * hands them to a content callback. Apart from the immutable kind, the methods share no state.
 */
package unnamed

import android.animation.Animator
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.graphics.Color
import android.graphics.Point
import android.os.Build
import android.os.Bundle
import android.os.Parcel
import android.provider.Settings
import android.view.View
import android.view.ViewAnimationUtils
import com.google.common.collect.ImmutableList
import com.solrilin.fitbitandroid.ui.sync.DataTransferActivity
import java.io.ByteArrayInputStream
import java.io.IOException
import java.io.InputStream
import java.util.Arrays
import kotlin.coroutines.f
import kotlin.jvm.functions.Function3
import kotlin.jvm.functions.Function7
import okhttp3.ResponseBody
import okio.Buffer
import uk.co.deanwild.materialshowcaseview.MaterialShowcaseView

/**
 * kind is fixed at construction and exposed as a plain field; kinds 2 and 11 select special
 * branches in convert and install, and 18 and 20 select fixed names in toString.
 */
class HealthConnectBridge(@JvmField val kind: Int) : StreamDataConverter, ErrorHandler, ByteArrayCopier, f,
    RevealAnimator, JsonValueParser, HorizontalArranger, ClientInstaller, CursorOperation, InputTransition,
    LabeledVariant, SpecVariant {

    /**
     * Always delegates with kind 20, so such instances report best-match from toString;
     * datePatterns is cloned when given, otherwise a single default date pattern is used.
     */
    constructor(flag: Boolean, datePatterns: Array<String>?) : this(20) {
        ExtendedCookieSpec(arrayOf<CookieAttributeHandler>(CookieFlagHandler(22, false), SentinelHandler(20), CookieDomainRule(21), CookiePortRule(21), CookieAttributeRule(2), CookieAttributeRule(3), CookieAttributeRule(0), CookieDiscardRule(21), CookieCommentRule(21)), 1)
        BasicCookieSpec(arrayOf<CookieAttributeHandler>(CookieAttributeRule(5), SentinelHandler(20), CookieVersionRule(20), CookieAttributeRule(2), CookieAttributeRule(3), CookieAttributeRule(0)), 1)
        BasicCookieSpec(arrayOf<CookieAttributeHandler>(LoggerSupport(20), SentinelHandler(20), CookieAttributeRule(3), CookieAttributeRule(0), CookieAttributeRule(datePatterns?.clone() ?: arrayOf("EEE, dd-MMM-yy HH:mm:ss z"))), 2)
    }

    /**
     * Pairs with toData: the data this converter produces is an InputStream over the given bytes.
     */
    override fun dataClass(): Class<*> {
        return InputStream::class.java
    }

    override fun accept(error: Any?) {
        // Errors are deliberately ignored.
    }

    /**
     * Records restart and replaceable groups on the composer and, unless the call can be skipped,
     * animates five values across the phase transition and calls content with them in the order
     * label progress, label colour, content colour, placeholder opacity, prefix/suffix opacity.
     */
    fun animateTransition(phase: InputPhase, focusedColor: Long, unfocusedColor: Long, contentColor: PhaseColor, showLabel: Boolean, content: Function7<Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?>, composer: ComposerApi, changed: Int) {
        val zeroChanged: Int = 0
        val composerImpl = composer as ComposerState
        composerImpl.startRestartGroup(-995111872)
        // Each parameter gets a slot in dirty: the larger bit (4, 32, 256, 2048, 16384) is set
        // when the composer reports it changed, the smaller one (2, 16, 128, 1024, 8192) when it
        // did not; the caller's changed bits are or-ed in first.
        val dirty = changed or (if (composerImpl.changed(phase)) 4 else 2) or (if (composerImpl.changedLong(focusedColor)) 32 else 16) or (if (composerImpl.changedLong(unfocusedColor)) 256 else 128) or (if (composerImpl.changedInstance(contentColor)) 2048 else 1024) or (if (composerImpl.changedBoolean(showLabel)) 16384 else 8192)
        // 0x12493 masks bit 0 plus the smaller bit of six slots; equality with 74898
        // (2+16+128+1024+8192+65536) means bit 0 is clear and all six report unchanged. content's
        // slot (65536) is not tested above, so skipping also needs the caller to have set it.
        if ((0x12493 and dirty) == 74898 && composerImpl.isSkipping()) {
            composerImpl.skipToGroupEnd()
        } else {
            // Only phase's own change bits (dirty and 0xe) are forwarded to the transition, with
            // 0x30 added.
            val transition = Transitions.updateTransition(phase, "TextFieldInputState", composerImpl, dirty and 0xe or 0x30, 0)
            val transitionState = transition.transitionState
            val targetStateHolder = transition.targetState
            val labelProgressSpec = TransitionSpecs.labelProgress
            composerImpl.startReplaceableGroup(-1338768149)
            val floatConverter = FloatConverters.floatConverter
            composerImpl.startReplaceableGroup(-142660079)
            // Every animated value takes its start from the transition's current phase and its
            // target from the target phase, through the same mapping for both ends.
            val currentPhase = transitionState.currentState() as InputPhase
            composerImpl.startReplaceableGroup(240378898)
            val ordinal = currentPhase.ordinal
            var prefixTarget = 0.0f
            val labelStart: Float
            // Label progress: ordinals 0 and 2 give 1.0, ordinal 1 gives 0.0, and any other
            // ordinal throws NoBranchMatchedException.
            if (ordinal != 0) {
                if (ordinal == 1) {
                    labelStart = 0.0f
                } else {
                    if (ordinal != 2) {
                        throw NoBranchMatchedException(0)
                    }
                    labelStart = 1.0f
                }
            } else {
                labelStart = 1.0f
            }
            composerImpl.endGroup(false)
            val labelStartValue: Float = labelStart
            val targetState = targetStateHolder as MutableStateImpl
            val targetPhase = targetState.value as InputPhase
            composerImpl.startReplaceableGroup(240378898)
            val ordinal1 = targetPhase.ordinal
            val labelTarget: Float
            if (ordinal1 != 0) {
                if (ordinal1 == 1) {
                    labelTarget = 0.0f
                } else {
                    if (ordinal1 != 2) {
                        throw NoBranchMatchedException(0)
                    }
                    labelTarget = 1.0f
                }
            } else {
                labelTarget = 1.0f
            }
            composerImpl.endGroup(false)
            // Eases from labelStartValue to labelTarget with the spec built for the transition's
            // current segment.
            val labelProgress = Transitions.animateValue(transition, labelStartValue, labelTarget, labelProgressSpec.invoke(transition.segment(), composerImpl, zeroChanged) as AnimSpec, floatConverter, composerImpl, 196608)
            composerImpl.endGroup(false)
            composerImpl.endGroup(false)
            val placeholderOpacitySpec = TransitionSpecs.placeholderOpacity
            composerImpl.startReplaceableGroup(-1338768149)
            composerImpl.startReplaceableGroup(-142660079)
            val currentPhase2 = transitionState.currentState() as InputPhase
            composerImpl.startReplaceableGroup(2067512179)
            val ordinal2 = currentPhase2.ordinal
            val placeholderStart: Float
            // Placeholder opacity: ordinal 0 gives 1.0, ordinal 2 gives 0.0, and ordinal 1 gives
            // 1.0 only when showLabel is false, so with a label the placeholder stays hidden in
            // that phase.
            if (ordinal2 != 0) {
                if (ordinal2 != 1) {
                    if (ordinal2 != 2) {
                        throw NoBranchMatchedException(0)
                    }
                    placeholderStart = 0.0f
                } else if (!showLabel) {
                    placeholderStart = 1.0f
                } else {
                    placeholderStart = 0.0f
                }
            } else {
                placeholderStart = 1.0f
            }
            composerImpl.endGroup(false)
            val placeholderStartValue: Float = placeholderStart
            val targetPhase1 = targetState.value as InputPhase
            composerImpl.startReplaceableGroup(2067512179)
            val ordinal3 = targetPhase1.ordinal
            val placeholderTarget: Float
            if (ordinal3 != 0) {
                if (ordinal3 != 1) {
                    if (ordinal3 != 2) {
                        throw NoBranchMatchedException(0)
                    }
                    placeholderTarget = 0.0f
                } else if (!showLabel) {
                    placeholderTarget = 1.0f
                } else {
                    placeholderTarget = 0.0f
                }
            } else {
                placeholderTarget = 1.0f
            }
            composerImpl.endGroup(false)
            val placeholderOpacity = Transitions.animateValue(transition, placeholderStartValue, placeholderTarget, placeholderOpacitySpec.invoke(transition.segment(), composerImpl, zeroChanged) as AnimSpec, floatConverter, composerImpl, 196608)
            composerImpl.endGroup(false)
            composerImpl.endGroup(false)
            val prefixSuffixOpacitySpec = TransitionSpecs.prefixSuffixOpacity
            composerImpl.startReplaceableGroup(-1338768149)
            composerImpl.startReplaceableGroup(-142660079)
            val currentPhase4 = transitionState.currentState() as InputPhase
            composerImpl.startReplaceableGroup(5829913)
            val ordinal4 = currentPhase4.ordinal
            val prefixStart: Float
            // Prefix/suffix opacity is 1.0 for ordinals 0 and 2; in ordinal 1 it is 0.0 when
            // showLabel is true and 1.0 otherwise.
            if (ordinal4 != 0) {
                if (ordinal4 != 1) {
                    if (ordinal4 != 2) {
                        throw NoBranchMatchedException(0)
                    }
                    prefixStart = 1.0f
                } else if (showLabel) {
                    prefixStart = 0.0f
                } else {
                    prefixStart = 1.0f
                }
            } else {
                prefixStart = 1.0f
            }
            composerImpl.endGroup(false)
            val prefixStartValue: Float = prefixStart
            val targetPhase2 = targetState.value as InputPhase
            composerImpl.startReplaceableGroup(5829913)
            val ordinal5 = targetPhase2.ordinal
            // prefixTarget was initialised to 0.0, so ordinal 1 with showLabel true needs no
            // branch and the result matches prefixStart's mapping.
            if (ordinal5 != 0) {
                if (ordinal5 != 1) {
                    if (ordinal5 != 2) {
                        throw NoBranchMatchedException(0)
                    }
                    prefixTarget = 1.0f
                } else if (!showLabel) {
                    prefixTarget = 1.0f
                }
            } else {
                prefixTarget = 1.0f
            }
            composerImpl.endGroup(false)
            val prefixSuffixOpacity = Transitions.animateValue(transition, prefixStartValue, prefixTarget, prefixSuffixOpacitySpec.invoke(transition.segment(), composerImpl, zeroChanged) as AnimSpec, floatConverter, composerImpl, 196608)
            composerImpl.endGroup(false)
            composerImpl.endGroup(false)
            val labelTextStyleColorSpec = TransitionSpecs.labelTextStyleColor
            composerImpl.startReplaceableGroup(-1939694975)
            val targetPhase3 = targetState.value as InputPhase
            composerImpl.startReplaceableGroup(-1468066062)
            val switchMap = InputPhaseMappings.phaseSwitchMap
            val targetColor: Long
            // switchMap translates the phase ordinal; an entry of 1 selects focusedColor and any
            // other entry unfocusedColor. This lookup of the target colour only serves to pick the
            // colour space.
            when (switchMap[targetPhase3.ordinal]) {
                1 -> targetColor = focusedColor
                else -> targetColor = unfocusedColor
            }
            composerImpl.endGroup(false)
            // The vector converter depends on the colour space, so it is cached in the composer's
            // remembered slot and rebuilt only when the space changes or nothing is stored yet
            // (EMPTY).
            val colorSpace = ColorValue.colorSpace(targetColor)
            composerImpl.startReplaceableGroup(1157296644)
            val colorSpaceChanged = composerImpl.changed(colorSpace)
            var rememberedConverter = composerImpl.rememberedValue()
            val empty = ComposerCompanion.EMPTY
            if (colorSpaceChanged || rememberedConverter === empty) {
                rememberedConverter = ColorConverters.vectorConverterFactory.invoke(colorSpace) as VectorConverter
                composerImpl.updateRememberedValue(rememberedConverter)
            }
            composerImpl.endGroup(false)
            val colorConverter = rememberedConverter as VectorConverter
            composerImpl.startReplaceableGroup(-142660079)
            val currentPhase5 = transitionState.currentState() as InputPhase
            composerImpl.startReplaceableGroup(-1468066062)
            val startColor: Long
            when (switchMap[currentPhase5.ordinal]) {
                1 -> startColor = focusedColor
                else -> startColor = unfocusedColor
            }
            composerImpl.endGroup(false)
            val startColorValue = ColorValue(startColor)
            val targetPhase4 = targetState.value as InputPhase
            composerImpl.startReplaceableGroup(-1468066062)
            val endColor: Long
            when (switchMap[targetPhase4.ordinal]) {
                1 -> endColor = focusedColor
                else -> endColor = unfocusedColor
            }
            composerImpl.endGroup(false)
            // The label colour animates between the focused/unfocused choices for the current and
            // target phase, using the cached converter.
            val labelTextStyleColor = Transitions.animateValue(transition, startColorValue, ColorValue(endColor), labelTextStyleColorSpec.invoke(transition.segment(), composerImpl, zeroChanged) as AnimSpec, colorConverter, composerImpl, 229376)
            composerImpl.endGroup(false)
            composerImpl.endGroup(false)
            val labelContentColorSpec = TransitionSpecs.labelContentColor
            // Keeps contentColor's slot (0x1c00) from dirty and adds 0x180; shr 6 and 0x70 then
            // turn 0x1c00 into 0x70, so a changed contentColor (2048) is passed on as 32.
            val contentFlags = dirty and 0x1c00 or 0x180
            composerImpl.startReplaceableGroup(-1939694975)
            val contentColorSpace = ColorValue.colorSpace((contentColor.invoke(targetState.value, composerImpl, contentFlags shr 6 and 0x70) as ColorValue).packed)
            composerImpl.startReplaceableGroup(1157296644)
            val contentSpaceChanged = composerImpl.changed(contentColorSpace)
            var rememberedContentConverter = composerImpl.rememberedValue()
            if (contentSpaceChanged || rememberedContentConverter === empty) {
                rememberedContentConverter = ColorConverters.vectorConverterFactory.invoke(contentColorSpace) as VectorConverter
                composerImpl.updateRememberedValue(rememberedContentConverter)
            }
            composerImpl.endGroup(false)
            val contentConverter = rememberedContentConverter as VectorConverter
            composerImpl.startReplaceableGroup(-142660079)
            val currentState = transitionState.currentState()
            // A net shift of 6, giving the same bits as contentFlags shr 6 and 0x70: e.g. 2048 shl
            // 3 = 16384, kept by 0xe000, shr 9 = 32; the 0xc40 part shifts to 6, which and 0x70
            // drops.
            val colorFlags = (contentFlags shl 3 and 0xe000 or 0xc40) shr 9 and 0x70
            // contentColor is invoked once for the current phase and once for the target phase,
            // and the animation runs between those two colours.
            val labelContentColor = Transitions.animateValue(transition, contentColor.invoke(currentState, composerImpl, colorFlags), contentColor.invoke(targetState.value, composerImpl, colorFlags),
                labelContentColorSpec.invoke(transition.segment(), composerImpl, zeroChanged) as AnimSpec, contentConverter, composerImpl, 229376)
            composerImpl.endGroup(false)
            composerImpl.endGroup(false)
            // Reads the current frame of each animated value just before content is invoked, still
            // inside the restart group.
            val labelProgressValue: Float = (labelProgress.value as Number).toFloat()
            val labelColorPacked = (labelTextStyleColor.value as ColorValue).packed
            val labelColorValue = ColorValue(labelColorPacked)
            val contentColorPacked = (labelContentColor.value as ColorValue).packed
            content.invoke(labelProgressValue, labelColorValue, ColorValue(contentColorPacked), (placeholderOpacity.value as Number).toFloat(),
                (prefixSuffixOpacity.value as Number).toFloat(), composerImpl, 196608)
        }
        // A scope is returned only when this call may need recomposing; the block installed on it
        // captures this receiver, every argument and the original changed bits, not dirty.
        val restartScope = composerImpl.endRestartGroup()
        if (restartScope != null) {
            restartScope.updateBlock = TextFieldTransitionRestart(this, phase, focusedColor, unfocusedColor, contentColor, showLabel, content, changed)
        }
    }

    @Throws(IOException::class)
    override fun convert(value: Any?): Any? {
        // kind 2 reads the whole body into an in-memory buffer and returns a new body with the
        // same content type and length, closing the original in finally even when reading fails.
        // Other kinds parse the body text as a float, so non-numeric text throws
        // NumberFormatException.
        when (kind) {
            2 -> {
                val body = value as ResponseBody
                try {
                    val buffer = Buffer()
                    body.source().readAll(buffer)
                    return ResponseBody.create(body.contentType(), body.contentLength(), buffer)
                } finally {
                    body.close()
                }
            }
            else -> return (value as ResponseBody).string().toFloat()
        }
    }

    override fun copyFrom(bytes: ByteArray, offset: Int, size: Int): ByteArray {
        // Copies size bytes starting at offset, e.g. offset 2 and size 3 give indices 2 to 4;
        // copyOfRange pads with zeros when offset + size passes the array's end and throws when
        // size is negative.
        return Arrays.copyOfRange(bytes, offset, size + offset)
    }

    override fun toData(bytes: ByteArray): Any {
        // ByteArrayInputStream wraps the array without copying, so later changes to bytes show
        // through the stream.
        return ByteArrayInputStream(bytes)
    }

    override fun arrange(density: DensityRef, totalSize: Int, sizes: IntArray, layoutDirection: LayoutDir, outPositions: IntArray) {
        // Left-to-right packs items from the start; any other direction packs them from the end of
        // totalSize with the reverse flag set.
        if (layoutDirection == LayoutDir.Ltr) {
            ArrangementPlacement.placeLeftOrTop(sizes, outPositions, false)
            return
        }
        ArrangementPlacement.placeRightOrBottom(totalSize, sizes, outPositions, true)
    }

    override fun animateOut(view: MaterialShowcaseView, point: Point, duration: Long, listener: RevealEndListener) {
        // The reveal shrinks from a radius equal to the larger view dimension down to 0 around
        // point; e.g. a 400×900 view starts at 900.
        val animator: Animator = ViewAnimationUtils.createCircularReveal(view, point.x, point.y,
            (if (view.width > view.height) view.width else view.height).toFloat(), 0.0f)
        // listener is wrapped in an EndListenerAdapter and the animation starts at once.
        animator.setDuration(duration).addListener(EndListenerAdapter(listener, 0))
        animator.start()
    }

    override fun parse(reader: JsonStreamReader, scale: Float): Any {
        // A colour is either a bare list of numbers or one wrapped in an array.
        val isArray = reader.peek() == 1
        if (isArray) {
            reader.beginArray()
        }
        var red = reader.nextDouble()
        var green = reader.nextDouble()
        var blue = reader.nextDouble()
        // Alpha is read only when another value follows the three channels; otherwise it defaults
        // to 1.0.
        var alpha = if (reader.peek() == 7) reader.nextDouble() else 1.0
        if (isArray) {
            reader.endArray()
        }
        // Only when red, green and blue are all at most 1 are they treated as fractions and scaled
        // to 0–255; alpha is scaled then only if it is also at most 1. E.g. [1, 0.5, 0] becomes
        // 255, 127, 0 with alpha 255 (toInt truncates 127.5), while [2, 0.5, 0] stays unscaled as
        // 2, 0, 0.
        if (red <= 1.0 && green <= 1.0 && blue <= 1.0) {
            red *= 255.0
            green *= 255.0
            blue *= 255.0
            if (alpha <= 1.0) {
                alpha *= 255.0
            }
        }
        // Color.argb takes alpha first; each channel is truncated toward zero.
        return Color.argb(alpha.toInt(), red.toInt(), green.toInt(), blue.toInt())
    }

    override fun install(client: HttpClientRef, handler: PluginHandler) {
        // Both branches cast the handler to a three-argument function and add it to the request
        // pipeline at the same phase; kind 11 differs only by passing 1 instead of 2 to
        // InterceptorBlock.
        when (kind) {
            11 -> {
                val function = handler as Function3<Any?, Any?, Any?, Any?>
                client.requestPipeline.intercept(PipelinePhases.interceptPhase, InterceptorBlock(function, null, 1))
                return
            }
            else -> {
                val function = handler as Function3<Any?, Any?, Any?, Any?>
                client.requestPipeline.intercept(PipelinePhases.interceptPhase, InterceptorBlock(function, null, 2))
                return
            }
        }
    }

    override fun animateIn(view: View, point: Point, duration: Long, listener: RevealStartListener) {
        // Mirror of animateOut: the radius grows from 0 to the larger view dimension, and listener
        // is wrapped in a StartListenerAdapter.
        val animator: Animator = ViewAnimationUtils.createCircularReveal(view, point.x, point.y, 0.0f,
            (if (view.width > view.height) view.width else view.height).toFloat())
        animator.setDuration(duration).addListener(StartListenerAdapter(listener, 0))
        animator.start()
    }

    /**
     * Only repositions the cursor; value and extra are ignored and the result is always 0.
     */
    override fun operate(cursor: SlotCursor, index: Int, value: Any?, extra: Int): Int {
        cursor.moveTo(index)
        return 0
    }

    override fun toString(): String {
        // Kinds 18 and 20 have fixed names; every other kind falls back to the default
        // class-name-and-hash form.
        return when (kind) {
            18 -> "Arrangement#Start"
            20 -> "best-match"
            else -> super.toString()
        }
    }

    companion object {
        /**
         * Preallocated instances for kinds 1–3 and 6–16; each holds a fixed kind, so callers can
         * reuse them instead of allocating.
         */
        @JvmField
        val ONE = HealthConnectBridge(1)

        @JvmField
        val TWO = HealthConnectBridge(2)

        @JvmField
        val THREE = HealthConnectBridge(3)

        @JvmField
        val SIX = HealthConnectBridge(6)

        @JvmField
        val SEVEN = HealthConnectBridge(7)

        @JvmField
        val EIGHT = HealthConnectBridge(8)

        @JvmField
        val NINE = HealthConnectBridge(9)

        @JvmField
        val TEN = HealthConnectBridge(10)

        @JvmField
        val ELEVEN = HealthConnectBridge(11)

        @JvmField
        val TWELVE = HealthConnectBridge(12)

        @JvmField
        val THIRTEEN = HealthConnectBridge(13)

        @JvmField
        val FOURTEEN = HealthConnectBridge(14)

        @JvmField
        val FIFTEEN = HealthConnectBridge(15)

        @JvmField
        val SIXTEEN = HealthConnectBridge(16)

        @JvmStatic
        fun encodeToBytes(duration: Long, items: ImmutableList<*>): ByteArray {
            // Each item becomes a Bundle through BundleMapper(3), in iteration order; a non-Bundle
            // result fails the cast with ClassCastException.
            val mapper = BundleMapper(3)
            val bundles = ArrayList<Bundle>(items.size)
            val iterator = items.iterator()
            while (iterator.hasNext()) {
                bundles.add(mapper.apply(iterator.next()) as Bundle)
            }
            // The outer bundle holds the list under "c" and the duration under "d"; an empty items
            // list still writes an empty list.
            val bundle = Bundle()
            bundle.putParcelableArrayList("c", bundles)
            bundle.putLong("d", duration)
            // The bundle is flattened through a pooled Parcel; marshall copies its bytes into a
            // new array, so the parcel can be recycled before returning.
            val parcel = Parcel.obtain()
            parcel.writeBundle(bundle)
            val bytes = parcel.marshall()
            parcel.recycle()
            return bytes
        }

        @JvmStatic
        fun createHealthClient(context: DataTransferActivity): HealthClient {
            // Statuses 1 and 2 end in exceptions, so only status 3 gets past these checks.
            val status = getProviderStatus(context, "com.google.android.apps.healthdata")
            if (status == 1) {
                throw UnsupportedOperationException("SDK version too low or running in a profile")
            }
            if (status == 2) {
                throw IllegalStateException("Service not available")
            }
            // From API 34 a platform-backed client is returned; below that a client bound to the
            // provider package's service is built.
            if (Build.VERSION.SDK_INT >= 34) {
                return PlatformClient(context, 23)
            }
            val lock = HealthClientImpl.LOCK
            if ("com.google.android.apps.healthdata".length == 0) {
                throw IllegalArgumentException("Service package name must not be empty.")
            }
            val config = ServiceConnectionConfig("com.google.android.apps.healthdata", 4, false)
            val serviceClient = HealthDataServiceClient(context, config)
            // Every record name adds a WRITE_ and a READ_ permission in map order, e.g. a value X
            // gives android.permission.health.WRITE_X then android.permission.health.READ_X; the
            // two extra permissions come after all of them.
            val allPermissions = buildList {
                val permissions = ArrayList<String>()
                val iterator = RecordPermissions.names.entries.iterator()
                while (iterator.hasNext()) {
                    val entry = iterator.next()
                    permissions.addAll(listOf("android.permission.health.WRITE_" + (entry.value as String), "android.permission.health.READ_" + (entry.value as String)))
                }
                addAll(permissions)
                add("android.permission.health.WRITE_EXERCISE_ROUTE")
                add("android.permission.health.READ_HEALTH_DATA_IN_BACKGROUND")
            }
            val client = HealthClientImpl()
            client.delegate = serviceClient
            client.allPermissions = allPermissions
            return client
        }

        /**
         * Returns 1 when the SDK can't be used, 2 when the provider service is unavailable
         * and 3 when it is available.
         */
        @JvmStatic
        fun getProviderStatus(context: Context, providerPackageName: String): Int {
            // On API 34 and above only the profile check runs; any non-profile context gets 3
            // without looking at packages.
            val sdkInt = Build.VERSION.SDK_INT
            if (sdkInt >= 34 && ProfileChecker.isProfile(context)) {
                return 1
            }
            if (sdkInt < 34) {
                val packageManager = context.packageManager
                // A package that isn't installed returns 2 right away.
                val packageInfo = try {
                    packageManager.getPackageInfo(providerPackageName, 0)
                } catch (e: PackageManager.NameNotFoundException) {
                    return 2
                }
                // The package must be enabled, and the default provider package must also have
                // version code 68623 or higher; other packages skip the version check. After that,
                // at least one service must resolve the bind action, otherwise the result is 2.
                if (packageInfo.applicationInfo!!.enabled && (providerPackageName != "com.google.android.apps.healthdata" || packageInfo.longVersionCode >= 68623)) {
                    val intent = Intent()
                    intent.setPackage(providerPackageName)
                    intent.action = "androidx.health.ACTION_BIND_HEALTH_DATA_SERVICE"
                    val services: List<ResolveInfo> = packageManager.queryIntentServices(intent, 0)
                    if (!services.isEmpty()) {
                        return 3
                    }
                }
                return 2
            }
            return 3
        }

        @JvmStatic
        fun applySystemBarStyles(activity: BaseActivity, layoutRoot: View, lightStatusBars: Boolean, lightNavigationBars: Boolean, mask: Int) {
            // Each bar gets SystemBarStyle(1, lightContent) when its light flag is true and
            // SystemBarStyle(2, darkContent) otherwise; that style's detector then decides from
            // the decor view's resources whether the bar counts as dark.
            val darkContent = DarkModeDetector.DARK_CONTENT
            val lightContent = DarkModeDetector.LIGHT_CONTENT
            // Bit 8 clear: adjust the navigation bar; bit 0x80 set: install the insets listener.
            val adjustNavigation = (mask and 8) == 0
            val applyInsetsListener = (mask and 0x80) != 0
            val statusBarStyle = if (lightStatusBars) SystemBarStyle(1, lightContent) else SystemBarStyle(2, darkContent)
            val navigationBarStyle: SystemBarStyle
            if (lightNavigationBars) {
                navigationBarStyle = SystemBarStyle(1, lightContent)
            } else {
                navigationBarStyle = SystemBarStyle(2, darkContent)
            }
            val defaultScrim = EdgeToEdge.defaultScrim
            val decorView = activity.window.decorView
            val resources = decorView.resources
            val statusBarDark = statusBarStyle.detectDarkMode.invoke(resources) as Boolean
            val resources1 = decorView.resources
            val navigationBarDark = navigationBarStyle.detectDarkMode.invoke(resources1) as Boolean
            val sdkInt = Build.VERSION.SDK_INT
            val edgeToEdge: EdgeToEdgeImpl
            // The edge-to-edge helper is chosen by API level (30+, 29, older); it sets up both
            // bars before the display-cutout mode is adjusted.
            if (sdkInt >= 30) {
                edgeToEdge = EdgeToEdgeApi30()
            } else if (sdkInt >= 29) {
                edgeToEdge = EdgeToEdgeApi29()
            } else {
                edgeToEdge = EdgeToEdgeImpl()
            }
            val window = activity.window
            edgeToEdge.setUp(statusBarStyle, navigationBarStyle, window, decorView, statusBarDark, navigationBarDark)
            val window1 = activity.window
            edgeToEdge.adjustLayoutInDisplayCutoutMode(window1)
            val window2 = activity.window
            val decorView1 = activity.window.decorView
            val insetsController = InsetsController(window2, decorView1)
            val controllerImpl = insetsController.impl
            // Light-bar appearance comes straight from the flags, independent of the detected dark
            // mode.
            controllerImpl.setLightStatusBars(lightStatusBars)
            controllerImpl.setLightNavigationBars(lightNavigationBars)
            val contentResolver = activity.contentResolver
            val window3 = activity.window
            val keyboardController = KeyboardController(layoutRoot)
            val sdkInt1 = Build.VERSION.SDK_INT
            val barsController: InsetsControllerImpl
            // A second controller, chosen by API level 35+, 30+ or older and tied to layoutRoot's
            // keyboard controller, handles bar visibility; show(1) runs on every path.
            if (sdkInt1 >= 35) {
                barsController = InsetsControllerApi35(window3, keyboardController)
            } else if (sdkInt1 >= 30) {
                barsController = InsetsControllerApi30(window3, keyboardController)
            } else {
                barsController = InsetsControllerApi20(window3, keyboardController)
            }
            barsController.show(1)
            // Type 2 is hidden with transient behaviour only when navigation adjustment is
            // requested, a content resolver exists and navigation_mode is not 2; every other path
            // shows it, and a missing setting reads as 0.
            if (adjustNavigation) {
                if (contentResolver != null) {
                    // Navigation mode 2 is gesture navigation.
                    if (Settings.Secure.getInt(contentResolver, "navigation_mode", 0) != 2) {
                        barsController.hide(2)
                        barsController.applyTransientBehavior()
                    } else {
                        barsController.show(2)
                    }
                } else {
                    barsController.show(2)
                }
            } else {
                barsController.show(2)
            }
            // The insets listener goes on layoutRoot only when mask has bit 0x80 set.
            if (applyInsetsListener) {
                val listener = ApplyInsetsListener(27)
                val viewMap = ViewCompatStore.viewMap
                ViewCompatApi.setOnApplyWindowInsetsListener(layoutRoot, listener)
            }
        }
    }
}
