/*
 * Collects unrelated top-level helpers used across the app's UI and platform code: view visibility
 * toggles, native ad binding, dialog sizing and guarded show or dismiss, bar chart styling, keyset
 * parsing, error reporting parameters and text boundary and cursor lookups. Most helpers are
 * stateless and read only their arguments or receivers. Dialog and chart helpers must run on views
 * that already exist, and the chart values helper expects the chart to already hold data. The two
 * character boundary functions share one pattern: emoji handling is tried first when loaded, then
 * a standard character BreakIterator decides.
 */
package unnamed

import ads_mobile_sdk.pq0
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.Spanned
import android.text.TextUtils
import android.util.Base64
import android.util.Pair
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import androidx.compose.runtime.Composable
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAd
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAdView
import com.google.crypto.tink.InsecureSecretKeyAccess
import com.google.crypto.tink.TinkProtoKeysetFormat
import com.solrilin.fitbitandroid.R
import com.solrilin.fitbitandroid.base.BaseDialogFragment
import java.io.PrintWriter
import java.io.StringWriter
import java.lang.reflect.InvocationHandler
import java.lang.reflect.InvocationTargetException
import java.security.GeneralSecurityException
import java.text.BreakIterator
import kotlin.math.max
import kotlin.math.min

fun <T : View> T.showView() {
    this.visibility = View.VISIBLE
}

fun <T : View> T.hideView() {
    this.visibility = View.GONE
}

/**
 * Media content is set first, then the asset views are looked up by id so the visibility and text
 * steps below act on them. Price, store and advertiser views are never assigned here, so their
 * visibility changes only if they were set earlier. Registration comes last, after every asset
 * view is assigned and filled.
 */
fun NativeAdView.bindNativeAdAlternate(nativeAd: NativeAd) {
    mediaView?.mediaContent = nativeAd.mediaContent
    bodyView = findViewById(com.ironsource.sdk.mediation.R.id.body)
    headlineView = findViewById(R.id.primary)
    callToActionView = findViewById(R.id.cta)
    iconView = findViewById(com.appsflyer.R.id.icon)

    (this.headlineView as? TextView)?.text = nativeAd.headline

    this.bodyView?.visibility =
        if (nativeAd.body != null) View.VISIBLE
        else View.GONE

    this.callToActionView?.visibility =
        if (nativeAd.callToAction != null) View.VISIBLE
        else View.GONE

    this.iconView?.visibility =
        if (nativeAd.icon != null) View.VISIBLE
        else View.GONE

    this.priceView?.visibility =
        if (nativeAd.price != null) View.VISIBLE
        else View.GONE

    this.storeView?.visibility =
        if (nativeAd.store != null) View.VISIBLE
        else View.GONE

    this.advertiserView?.visibility =
        if (nativeAd.advertiser != null) View.VISIBLE
        else View.GONE


    (this.bodyView as? TextView)?.text = nativeAd.body
    (this.callToActionView as? TextView)?.text = nativeAd.callToAction
    (this.iconView as? ImageView)?.setImageDrawable(nativeAd.icon?.drawable)

    registerNativeAd(nativeAd, findViewById(R.id.media_view))
}

/**
 * Finds the first semantics chain node on the layout node and wraps it with the node's collapsed
 * semantics, or with a new SemanticsSettings when that is null.
 */
fun semanticsNodeOf(layoutNode: LayoutTreeNode, mergingEnabled: Boolean): SemanticsTreeNode {
    // Walks the modifier chain, including delegates, for the first node of kind 8 (semantics)
    val head = layoutNode.nodes.head as ChainNode
    var found: ChainNode? = null
    // The aggregate bit is treated as covering this node and the nodes after it, so a clear bit
    // means there is nothing to search.
    if (head.aggregateKindSet and 8 != 0) {
        var node: ChainNode? = head
        search@ while (node != null) {
            if (node.kindSet and 8 != 0) {
                var candidate: ChainNode? = node
                var stack: NodeStack? = null
                while (candidate != null) {
                    if (candidate is SemanticsChainNode) {
                        found = candidate
                        break@search
                    }
                    // A delegating node is searched through its delegates: if exactly one delegate
                    // has the bit, it becomes the next candidate directly without touching the
                    // stack. If several do, they all go onto a stack created lazily with room for
                    // 16, and the search continues from whatever popOrNull returns.
                    if (candidate.kindSet and 8 != 0 && candidate is DelegatingChainNode) {
                        var delegate = candidate.delegate
                        var count = 0
                        while (delegate != null) {
                            if (delegate.kindSet and 8 != 0) {
                                count++
                                if (count == 1) {
                                    candidate = delegate
                                } else {
                                    if (stack == null) {
                                        stack = NodeStack(arrayOfNulls<ChainNode>(16))
                                    }
                                    if (candidate != null) {
                                        stack.add(candidate)
                                        candidate = null
                                    }
                                    stack.add(delegate)
                                }
                            }
                            delegate = delegate.child
                        }
                        if (count == 1) {
                            continue
                        }
                    }
                    candidate = popOrNull(stack)
                }
            }
            // Once no later node carries the bit, the walk stops early instead of visiting the
            // rest of the chain.
            if (node.aggregateKindSet and 8 == 0) {
                break
            }
            node = node.child
        }
    }
    val semanticsNode = found!!.node
    val config = layoutNode.collapsedSemantics() ?: SemanticsSettings()
    return SemanticsTreeNode(semanticsNode, mergingEnabled, layoutNode, config)
}

fun selectOption(value: Int): Int = IntSelector.select(value, 3, 2, 1, 10)

/**
 * The window gets 87% of the screen width and wraps its height, so a 1080-pixel-wide screen gives
 * 939 pixels, because toInt truncates 939.6. The transparent background lets the dialog layout's
 * own background and corners show.
 */
fun Dialog.applyDialogLayout(context: HostContext) {
    val screenSize = MultiRoleAdapter.sharedInstance.getScreenSize(context)
    val width = (screenSize.width * 0.87).toInt()
    val height = WindowManager.LayoutParams.WRAP_CONTENT

    window?.setLayout(width, height)
    window?.setGravity(Gravity.CENTER)
    window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
}

/**
 * The tag check keeps a second copy of the same dialog from being added. Any exception thrown
 * while showing is logged and swallowed, so callers never see it.
 */
fun BaseDialogFragment.showSafely(fragmentManager: FragmentManager, tag: String) {
    try {
        if (fragmentManager.findFragmentByTag(tag) == null &&
            !fragmentManager.I && !fragmentManager.M()) {
            show(fragmentManager, tag)
        }
    } catch (ex: Exception) {
        ex.logException()
    }
}

/**
 * Dismisses only a dialog that is showing and not already being removed. State loss is allowed, so
 * this can also run after the host's state is saved.
 */
fun DialogFragment.dismissSafely() {
    try {
        if (dialog != null && dialog?.isShowing == true && !isRemoving) {
            dismissAllowingStateLoss()
        }
    } catch (ex: Exception) {
        ex.logException()
    }
}

/**
 * Turns off shadows, grid, scaling, pinch zoom and touch, and puts value labels above the bars,
 * giving a static, display-only chart.
 */
fun applyBaseChartStyle(chart: BarChart) {
    chart.apply {
        this.setDrawBarShadow(false)
        this.setDrawValueAboveBar(true)
        this.setNoDataText("")
        this.description.a = false
        this.setScaleEnabled(false)
        this.setPinchZoom(false)
        this.setTouchEnabled(false)
        this.setDrawGridBackground(false)
        this.legend.a = false
        this.setMinOffset(0f)
        this.axisRight.g()
        this.axisLeft.g()
    }
}

/**
 * Extra offsets are set before the base style is applied. The detailed style then adds axis fonts,
 * colors and label counts on top of it.
 */
fun applyDetailedChartStyle(chart: BarChart) {
    chart.apply {
        setExtraBottomOffset(10f)
        setExtraTopOffset(10f)
        setExtraLeftOffset(-5f)
        applyBaseChartStyle(this)
        this.setMaxVisibleValueCount(60)
        // xAxis
        this.xAxis.H = 2
        this.xAxis.d = chart.context.getFontCompat(R.font.svn_gilroy_regular)
        this.xAxis.s = false
        this.xAxis.t = false
        this.xAxis.f = chart.context.getColorCompat(R.color.color_gray_value_step)
        this.xAxis.a(14f)
        this.xAxis.h()
        this.xAxis.j(7, true)
        this.xAxis.t = false
        // yAxis
        this.axisLeft.d = chart.context.getFontCompat(R.font.svn_gilroy_regular)
        this.axisLeft.j(3, true)
        this.axisLeft.t = false
        this.axisLeft.I = 1
        this.axisLeft.G = 15f
        this.axisLeft.h = chart.context.getColorCompat(R.color.color_text_default)
        this.axisLeft.a(8f)
        this.axisLeft.f = chart.context.getColorCompat(R.color.color_gray_value_step)
        this.axisLeft.c()
        this.axisRight.a = false
    }
}

/**
 * The existing first data set is reused rather than replaced, so the chart must already hold data
 * whose set at index 0 is a BarDataSet, or the cast fails.
 */
fun BarChart.setChartValues(values: ArrayList<BarEntry>) {
    val set1 = (this.data.b(0)) as BarDataSet
    set1.o = values
    set1.b()
    this.data.a()
    this.i()
}

@Throws(GeneralSecurityException::class)
fun parseKeysetHandle(keyset: String): pq0 {
    return pq0(
        TinkProtoKeysetFormat.parseKeyset(
            Base64.decode(keyset, Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING),
            InsecureSecretKeyAccess.get()
        )
    )
}

/**
 * The range is half-open: isInRange(1, 5, 5.0) is false, while isInRange(1, 5, 4.99) and
 * isInRange(1, 5, 1.0) are true.
 */
fun isInRange(min: Int, max: Int, d: Double): Boolean = d >= min && d < max

/**
 * Builds a flat key and value array for error reporting. The name and message are always added,
 * and the error code only when an error is given.
 */
fun Throwable.errorParams(error: ErrorCode?): Array<Any?> {
    val params = ArrayList<Pair<*, *>>(3)
    params.add(Pair("exception_name", this::class.java.simpleName))
    params.add(Pair("description", this.message))

    val writer = StringWriter()
    this.printStackTrace(PrintWriter(writer))
    val stack = writer.buffer.toString()

    if (!TextUtils.isEmpty(stack)) {
        PairLists.addPair("stack_trace", stack, params)
    }

    if (error != null) {
        params.add(Pair("error_code", error.code))
    }

    // Flattens the pairs into key, value, key, value, ...
    val result = arrayOfNulls<Any?>(params.size * 2)
    var keyIndex = 0
    var valueIndex = 1
    for (i in params.indices) {
        val pair = params[i]
        result[keyIndex] = pair.first
        result[valueIndex] = pair.second
        keyIndex += 2
        valueIndex += 2
    }
    return result
}

/**
 * Zero passes, and only strictly negative values throw.
 */
fun checkNonNegative(value: Long, message: String) {
    if (value < 0L) {
        throw IllegalArgumentException(message)
    }
}

/**
 * Issues the product detail query for the id with an empty callback, so any result it delivers is
 * ignored.
 */
suspend fun MoneyFlowRepository.awaitUnit(skuDetailId: String) {
    queryProductDetail(skuDetailId) { }
}

@Throws(
    ClassNotFoundException::class,
    IllegalAccessException::class,
    NoSuchMethodException::class,
    InvocationTargetException::class
)
/**
 * The support library glue class is loaded through the WebView provider's class loader without
 * initializing it up front, and its static factory method is invoked with a null receiver. A
 * result that is not an InvocationHandler makes the cast throw.
 */
fun createWebViewProviderFactory(): InvocationHandler {
    return Class.forName(
        "org.chromium.support_lib_glue.SupportLibReflectionUtil", false, WebView.getWebViewClassLoader()
    ).getDeclaredMethod("createWebViewProviderFactory").invoke(null) as InvocationHandler
}

/**
 * Emoji support is used only when configured and its load state is 1. Its lookup starts one
 * character back, clamped at 0, and a -1 result falls through to BreakIterator.preceding.
 */
fun getPrecedingCharacterBoundary(charOffset: Int, charSequence: String): Int {
    var emojiSupport: EmojiSupport? = null
    if (EmojiSupport.isConfigured()) {
        val instance = EmojiSupport.get()
        if (instance.loadState() == 1) {
            emojiSupport = instance
        }
    }
    if (emojiSupport != null) {
        val ret = emojiSupport.emojiStart(charSequence, max(0, charOffset - 1))
        if (ret != -1) {
            return ret
        }
    }
    val iterator = BreakIterator.getCharacterInstance()
    iterator.text = charSequence
    return iterator.preceding(charOffset)
}

fun getFollowingCharacterBoundary(charOffset: Int, charSequence: String): Int {
    var result: Int? = null
    var emojiSupport: EmojiSupport? = null
    if (EmojiSupport.isConfigured()) {
        val instance = EmojiSupport.get()
        if (instance.loadState() == 1) {
            emojiSupport = instance
        }
    }
    if (emojiSupport != null) {
        // The checks repeat the load state test and the null test, and throw if either no longer
        // holds.
        check(emojiSupport.loadState() == 1) { "Not initialized yet" }
        Checks.notNull(charSequence, "charSequence cannot be null")
        val processor = emojiSupport.helper.processor
        val text: CharSequence = charSequence
        // An emoji span at the offset gives the end directly; otherwise the text around it is scanned
        val spans = if (charOffset >= 0 && charOffset < text.length && text is Spanned) {
            text.getSpans(charOffset, charOffset + 1, EmojiMarkSpan::class.java)
        } else {
            null
        }
        val end = when {
            charOffset < 0 || charOffset >= text.length -> -1
            spans != null && spans.isNotEmpty() -> (text as Spanned).getSpanEnd(spans[0])
            else -> (processor.process(
                charSequence,
                max(0, charOffset - 16),
                min(text.length, charOffset + 16),
                Int.MAX_VALUE,
                true,
                EmojiEndLookup(charOffset)
            ) as EmojiEndLookup).end
        }
        // A -1 end means no emoji covers the offset, so result stays null and the BreakIterator
        // fallback below decides.
        if (end != -1) {
            result = end
        }
    }
    if (result != null) {
        return result
    }
    val iterator = BreakIterator.getCharacterInstance()
    iterator.text = charSequence
    return iterator.following(charOffset)
}

/**
 * Returns the content between the selection's min and max ends.
 */
val EditorValue.selectedText: StyledText
    get() = this.content.subSequence(PackedRange.min(this.selection), PackedRange.max(this.selection))

fun EditorValue.getTextAfterCursor(desiredLength: Int): StyledText {
    // The end is clamped to the text length: selection max 8, desired 10 and length 12 give 8 to
    // 12.
    val endCursor = min(PackedRange.max(this.selection) + desiredLength, this.content.text.length)
    return this.content.subSequence(PackedRange.max(this.selection), endCursor)
}

fun EditorValue.getTextBeforeCursor(desiredLength: Int): StyledText {
    // The start is clamped at 0: selection min 3 with desired 10 gives 0 to 3.
    val startCursor = max(0, PackedRange.min(this.selection) - desiredLength)
    return this.content.subSequence(startCursor, PackedRange.min(this.selection))
}

val Byte.isNotUtf8ContinuationByte
    get() = this > -65

@Composable
fun rememberStateHolder(): RememberedState {
    val data = rememberRestorable(saver = RememberedState.Saver) { RememberedState() }

    // This runs on every composition, not only when the state is first created, so the holder
    // always points at the current local value.
    data.parentRegistry = LocalComposedComponent.current

    return data
}
