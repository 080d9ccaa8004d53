/*
 * One class implements many small interfaces, and the integer kind passed to the constructor picks
 * behaviour in three places: convert (kind 3 closes the body, kind 12 yields a single character,
 * any other kind yields the body text), valuesEqual (kind 11 compares identity, any other kind
 * uses equals) and toString. The remaining methods do not look at kind: a metadata decoder factory
 * keyed by MIME type, arrangement placement, plugin installation, window bounds computed by
 * reflection, magnifier creation and packed scale values. The companion object keeps shared preset
 * instances, along with static helpers that convert dp to pixels and look up a fixed
 * code-to-number table.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.graphics.Point
import android.graphics.Rect
import android.view.DisplayCutout
import android.view.View
import android.widget.Magnifier
import com.solrilin.fitbitandroid.customViews.CircleProgressBar
import java.io.IOException
import java.lang.reflect.InvocationTargetException
import java.nio.ByteBuffer
import kotlin.jvm.functions.Function3
import okhttp3.ResponseBody

open class ConverterAdapter(@JvmField val kind: Int) : ByteBufferConverter, WindowBoundsCalculator, kotlin.coroutines.f, ResponseConverter, MagnifierFactory, MutationPolicy, HookInstaller, FocusStateProvider, MenuCallback, VerticalArrangement, ScaleCalculator, KeyProvider, TimestampConverter, MetadataDecoderProvider {

    /**
     * Builds kind 29, which matches no special case, so it takes the default branch in convert,
     * valuesEqual and toString.
     */
    constructor(block: ConfigBlock) : this(29)

    /**
     * Chooses the decoder from the MIME string in format.m. Any other value, null included,
     * matches no branch and throws IllegalArgumentException with that value appended to the
     * message.
     */
    fun createDecoder(format: androidx.media3.common.b): MetadataFormatDecoder {
        return when (format.m) {
            "application/id3" -> Id3MetadataDecoder(null)
            "application/x-emsg" -> EmsgMetadataDecoder()
            "application/x-scte35" -> Scte35MetadataDecoder()
            "application/x-icy" -> IcyMetadataDecoder()
            "application/vnd.dvb.ait" -> AitMetadataDecoder()
            else -> throw IllegalArgumentException(
                StringConcat.concat("Attempted to create decoder for unsupported MIME type: ", format.m)
            )
        }
    }

    /**
     * Accepts the same five MIME types that createDecoder handles. Keep the two lists identical,
     * so that a true result here means createDecoder will not throw.
     */
    fun isMetadataMimeType(format: androidx.media3.common.b): Boolean {
        val mimeType = format.m
        return ("application/id3" == mimeType) || ("application/x-emsg" == mimeType) || ("application/x-scte35" == mimeType) || ("application/x-icy" == mimeType) || ("application/vnd.dvb.ait" == mimeType)
    }

    /**
     * Delegates to ArrangementSupport.placeItems, which fills outPositions from totalSize and
     * sizes. The CanvasState argument is not used.
     */
    override fun applyEffect(queryDao: CanvasState, totalSize: Int, sizes: IntArray?, outPositions: IntArray?) {
        ArrangementSupport.placeItems(totalSize, sizes, outPositions, false)
    }

    /**
     * Requires SendInterceptorPlugin to be installed on the client first. If either the
     * installed-plugins map or its entry is missing, this throws IllegalStateException. Otherwise
     * it appends an InterceptorBlock that wraps the handler, and the handler must be a Function3
     * or the cast fails.
     */
    override fun installPlugin(client: HttpClientPlugin, handler: SuspendLambda2) {
        val function = handler as Function3<*, *, *, *>
        val plugin: PluginDescriptor = SendInterceptorPlugin.PLUGIN
        val pluginsKey: PluginListKey = PluginAttributes.INSTALLED_PLUGINS
        val attributes = client.attributes.getOrNull(pluginsKey) as AttributeMap?
        val installed: Any? = attributes?.getOrNull(SendInterceptorPlugin.KEY)
        if (installed == null) {
            throw IllegalStateException(
                "Plugin $plugin is not installed. Consider using `install(${SendInterceptorPlugin.KEY})` in client config first."
            )
        }
        (installed as SendInterceptorPlugin).interceptors.add(InterceptorBlock(function, client, null, 2))
    }

    override fun isEnabledFor(zoomInfo: MenuModel): Boolean {
        return false
    }

    override fun onCloseMenu(blacklistDao: MenuModel, p1: Boolean) {
    }

    override fun getFocusState(target: FocusTarget): FocusState {
        return FocusStates.DEFAULT
    }

    /**
     * Kind 3 closes the body and returns null without reading it. Kind 12 reads the whole body and
     * requires exactly one character: "a" gives 'a', while "ab" or "" throw IOException reporting
     * 2 or 0.
     */
    @Throws(IOException::class)
    override fun convert(value: Any?): Any? {
        // Any value that is not a ResponseBody fails here with ClassCastException.
        val responseBody = value as ResponseBody
        return when (kind) {
            3 -> {
                responseBody.close()
                null
            }

            12 -> {
                val string = responseBody.string()
                if (string.length != 1) {
                    throw IOException("Expected body of length 1 for Character conversion but was ${string.length}")
                }
                string.get(0)
            }

            else -> responseBody.string()
        }
    }

    override fun rawType(): Class<*> {
        return ByteBuffer::class.java
    }

    override fun timeUsToTargetTime(timeUs: Long): Long {
        return timeUs
    }

    /**
     * ByteBuffer.wrap shares the array rather than copying it, so later writes to bytes show
     * through the returned buffer.
     */
    override fun wrapBytes(bytes: ByteArray): Any {
        return ByteBuffer.wrap(bytes)
    }

    /**
     * With kind 11, two distinct but equal strings compare false. With kind 15, or any other kind,
     * they compare true.
     */
    override fun valuesEqual(last: Any?, new: Any?): Boolean {
        return when (kind) {
            11 -> last === new
            else -> last == new
        }
    }

    // Reads the window bounds through the hidden window configuration, falling back to the display size,
    // then widens them over the navigation bar and display cutout where they line up.
    override fun safeAreaBounds(activity: Activity): Rect {
        // Despite its name, this Rect holds window bounds in display coordinates, and the steps
        // below widen its edges toward the full display size.
        val safeInsets = Rect()
        val resources = activity.resources
        val configuration = resources.configuration
        var cutout: DisplayCutout? = null
        // Reads the hidden Configuration.windowConfiguration field. In multi-window mode it takes
        // getBounds, otherwise getAppBounds.
        try {
            val windowConfigurationField =
                Configuration::class.java.getDeclaredField("windowConfiguration")
            windowConfigurationField.isAccessible =
                true
            val windowConfiguration = windowConfigurationField[configuration]
            if (activity.isInMultiWindowMode) {
                val getAppBounds =
                    windowConfiguration.javaClass.getDeclaredMethod("getBounds")
                val rect = getAppBounds.invoke(windowConfiguration) as Rect
                safeInsets.set(rect)
            } else {
                val getAppBounds =
                    windowConfiguration.javaClass.getDeclaredMethod("getAppBounds")
                val rect = getAppBounds.invoke(windowConfiguration) as Rect
                safeInsets.set(rect)
            }
        } catch (ignored: Exception) {
            // Only reflection failures fall back to the default display's rect size. Any other
            // exception, such as a failed cast, is rethrown.
            if (ignored is NoSuchFieldException || ignored is NoSuchMethodException || ignored is IllegalAccessException || ignored is InvocationTargetException) {
                activity.windowManager.defaultDisplay.getRectSize(safeInsets)
            } else {
                throw ignored
            }
        }
        val defaultDisplay = activity.windowManager.defaultDisplay
        val displaySize = Point()
        // The real size includes system decorations, so it is the target each edge is compared
        // against below.
        defaultDisplay.getRealSize(displaySize)
        if (!activity.isInMultiWindowMode) {
            val resourceId = activity.resources.getIdentifier(
                "navigation_bar_height", "dimen", "android"
            )
            // A resource id of 0 means the dimen was not found, and the height then counts as 0.
            val navigationBarHeight =
                if (resourceId > 0) activity.resources.getDimensionPixelSize(resourceId) else 0
            // Example: bottom 2280 plus a navigation bar of 120 equals display height 2400, so
            // bottom becomes 2400. Otherwise the right edge gets the same test, and a left edge
            // equal to the bar height is reset to 0.
            val extendedBottom = safeInsets.bottom + navigationBarHeight
            if (extendedBottom == displaySize.y) {
                safeInsets.bottom = extendedBottom
            } else {
                val extendedRight = safeInsets.right + navigationBarHeight
                if (extendedRight == displaySize.x) {
                    safeInsets.right = extendedRight
                } else if (safeInsets.left == navigationBarHeight) {
                    safeInsets.left = 0
                }
            }
        }
        // The cutout step runs only outside multi-window mode and only while the rect still falls
        // short of the display in width or height.
        if ((safeInsets.width() < displaySize.x || safeInsets.height() < displaySize.y) && !activity.isInMultiWindowMode) {
            try {
                val displayInfoClass = Class.forName("android.view.DisplayInfo")
                val constructor = displayInfoClass.getConstructor()
                constructor.isAccessible = true
                val displayInfo = constructor.newInstance()
                val getDisplayInfo =
                    defaultDisplay.javaClass.getDeclaredMethod("getDisplayInfo", displayInfo.javaClass)
                getDisplayInfo.isAccessible = true
                getDisplayInfo.invoke(defaultDisplay, displayInfo)
                val displayCutoutField = displayInfo.javaClass.getDeclaredField("displayCutout")
                displayCutoutField.isAccessible = true
                val o = displayCutoutField[displayInfo]
                if (o is DisplayCutout) {
                    cutout = o
                }
            } catch (e: Exception) {
                // These reflection failures leave cutout null, which skips the cutout adjustment.
                // Any other exception propagates.
                if (e is ClassNotFoundException || e is NoSuchMethodException || e is NoSuchFieldException || e is IllegalAccessException || e is InvocationTargetException || e is InstantiationException) {
                } else {
                    throw e
                }
            }
            // Each edge moves only when its gap to the display edge equals that side's cutout
            // inset. Example: width 1080, right 1000 and safeInsetRight 80 give right 1080; top 80
            // with safeInsetTop 80 gives top 0.
            if (cutout != null) {
                if (safeInsets.left == cutout.safeInsetLeft) {
                    safeInsets.left = 0
                }
                if (displaySize.x - safeInsets.right == cutout.safeInsetRight) {
                    safeInsets.right += cutout.safeInsetRight
                }
                if (safeInsets.top == cutout.safeInsetTop) {
                    safeInsets.top = 0
                }
                if (displaySize.y - safeInsets.bottom == cutout.safeInsetBottom) {
                    safeInsets.bottom += cutout.safeInsetBottom
                }
            }
        }
        return safeInsets
    }

    override fun createMagnifier(view: View, sizeInfo: CanvasState): MagnifierHandle {
        return PlatformMagnifier(Magnifier(view), 0)
    }

    override fun supportsMagnifier(): Boolean {
        return true
    }

    override fun getKey(): String {
        return "path"
    }

    /**
     * The mask on the low half stops sign extension. Without it, a negative scale, whose raw bits
     * form a negative Int, would fill the upper half with ones. Example: 1.0f has bits 0x3F800000
     * and packs to 0x3F8000003F800000.
     */
    override fun computeDistance(start: Long, end: Long): Long {
        val distance = ComposeUtils.computeScale(start, end)
        // The same scale is packed into both 32-bit halves.
        val packed = (distance.toRawBits().toLong() shl 32) or (distance.toRawBits().toLong() and 0xffffffffL)
        PackedScale.MARKER
        return packed
    }

    /**
     * Only kinds 11, 15, 18, 25 and 26 have a fixed name. Other kinds fall back to
     * Object.toString.
     */
    override fun toString(): String {
        return when (kind) {
            11 -> "ReferentialEqualityPolicy"
            15 -> "StructuralEqualityPolicy"
            18 -> "Arrangement#Bottom"
            25 -> "Empty"
            26 -> "CompositionErrorContext"
            else -> super.toString()
        }
    }

    /**
     * These are shared preset instances. Of them, kinds 3, 11, 12 and 15 change the results of
     * convert or valuesEqual, and the two AuxiliaryAdapter entries are a separate type.
     */
    companion object {
        @JvmField
        val kind1Instance = ConverterAdapter(1)

        @JvmField
        val kind2Instance = ConverterAdapter(2)

        @JvmField
        val closingConverter = ConverterAdapter(3)

        @JvmField
        val kind4Instance = ConverterAdapter(4)

        @JvmField
        val kind5Instance = ConverterAdapter(5)

        @JvmField
        val kind6Instance = ConverterAdapter(6)

        @JvmField
        val kind7Instance = ConverterAdapter(7)

        @JvmField
        val kind8Instance = ConverterAdapter(8)

        @JvmField
        val auxiliaryKind1 = AuxiliaryAdapter(1)

        @JvmField
        val auxiliaryKind0 = AuxiliaryAdapter(0)

        @JvmField
        val kind10Instance = ConverterAdapter(10)

        @JvmField
        val referentialEqualityPolicy = ConverterAdapter(11)

        @JvmField
        val characterConverter = ConverterAdapter(12)

        @JvmField
        val kind13Instance = ConverterAdapter(13)

        @JvmField
        val kind14Instance = ConverterAdapter(14)

        @JvmField
        val structuralEqualityPolicy = ConverterAdapter(15)

        @JvmField
        val kind16Instance = ConverterAdapter(16)

        /**
         * Adding 0.5 before truncating rounds positive results half up. For example, 10 dp at
         * density 2.75 gives 27.5 + 0.5 = 28.0, which becomes 28. Negative results truncate toward
         * zero, so -1 dp at density 2 gives -1.5, which becomes -1.
         */
        @JvmStatic
        fun dpToPx(context: Context, dp: Float): Int {
            CircleProgressBar.MARKER
            return (dp * context.resources.displayMetrics.density + 0.5f).toInt()
        }

        /**
         * This is a fixed lookup table: code 7 gives 192000 and code 14 gives 3062500. Codes with
         * no entry, such as 13 or 19, throw IllegalArgumentException without a message.
         */
        @JvmStatic
        fun bitrateForCode(code: Int): Int {
            return when (code) {
                5 -> 80 * 1000
                6 -> 768 * 1000
                7 -> 192 * 1000
                8 -> 2250 * 1000
                9 -> 40 * 1000
                10 -> 100 * 1000
                11 -> 16 * 1000
                12 -> 7 * 1000
                14 -> 3062500
                15 -> 8 * 1000
                16 -> 256 * 1000
                17 -> 336 * 1000
                18 -> 768 * 1000
                20 -> 63750
                30 -> 2250 * 1000
                else -> throw IllegalArgumentException()
            }
        }
    }
}
