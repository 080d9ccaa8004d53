/*
 * Gathers many small, unrelated implementations in one class. A MultiRoleAdapter stands in for
 * value casting, executor creation and release, preference summaries, media data sources, subtitle
 * parsers, and drawing and size callbacks. Most interface methods return a fixed value or do
 * nothing, and kind changes only constructor work and toString. The companion adds static helpers
 * that open a GET connection, build a retry backoff and map share content classes to dialog
 * features.
 */
package unnamed

import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Paint
import android.text.TextUtils
import android.util.DisplayMetrics
import android.util.Size
import android.view.WindowManager

import androidx.preference.ListPreference
import androidx.preference.Preference

import co.solvaza.library.managers.PermissionRequest

import com.facebook.share.model.ShareCameraEffectContent
import com.facebook.share.model.ShareLinkContent
import com.facebook.share.model.ShareMediaContent
import com.facebook.share.model.SharePhotoContent
import com.facebook.share.model.ShareStoryContent
import com.facebook.share.model.ShareVideoContent
import com.google.common.collect.ImmutableList
import com.google.common.collect.ImmutableMap

import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.util.Random
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

class MultiRoleAdapter(
    val kind: Int,
    aux: Boolean
) : ValueTransformer, SharedResource, StreamSourceFactory, SummarySource, StateCallback, EventCallback,
    HeightProvider, ObserverRegistry, KeyNameProvider, CanvasDrawer, WidthProvider, CloseListener, CueParserFactory {

    constructor(kind: Int) : this(kind, false) {
        when (kind) {
            21 -> FlagState(false, null)
            else -> {
                ImmutableMap.of<Any, Any>()
                ImmutableList.of<Any>()
            }
        }
    }

    /**
     * Reads the physical display size from the default display's real metrics; when there is no
     * default display it falls back to the system resources' metrics.
     */
    fun getScreenSize(context: FragmentContextWrapper): Size {
        val wm = context.getSystemService(WindowManager::class.java)
        val display = wm.defaultDisplay
        val metrics = if (display != null) {
            val m = DisplayMetrics()
            display.getRealMetrics(m)
            m
        } else {
            Resources.getSystem().displayMetrics
        }
        return Size(metrics.widthPixels, metrics.heightPixels)
    }

    override fun onClosed() {
        val t = kind
    }

    /**
     * Kind 10 reports the thread-name prefix used by create; every other kind keeps the default
     * Object text.
     */
    override fun toString() = when (kind) {
        10 -> "grpc-default-executor"
        else -> super.toString()
    }

    override fun replacementBehavior(format: androidx.media3.common.b) = 1
    override fun apply(value: Any): Any = PermissionRequest::class.java.cast(value)
    /**
     * Pairs with create: shutdown lets already submitted tasks finish but refuses new ones, and
     * the cast fails on anything that is not an ExecutorService.
     */
    override fun release(value: Any) = (value as Executor as ExecutorService).shutdown()
    override fun getSummary(preference: Preference): CharSequence? {
        preference as ListPreference
        val entries = preference.m
        val selected = preference.o
        val values = preference.n
        // With duplicate values, indexOfLast makes the last match win; for values ["a","b"],
        // entries ["A","B"] and a selected "b", the index is 1 and "B" is returned. A null
        // selection or value list gives -1, which yields the not-set string.
        val index = if (selected != null && values != null) values.indexOfLast { it == selected } else -1
        return if (TextUtils.isEmpty(if (index >= 0 && entries != null) entries[index] else null)) {
            preference.a.getString(PreferenceStrings.not_set)
        } else {
            // The selected value is looked up again before its entry is returned.
            val prefValue = preference.o
            val idx = if (prefValue != null && values != null) values.indexOfLast { it == prefValue } else -1
            if (idx >= 0 && entries != null) {
                entries[idx]
            } else {
                null
            }
        }
    }
    override fun create(): Any = Executors.newCachedThreadPool(ThreadFactories.named("grpc-default-executor-%d"))
    override fun createDataSource(): StreamSource = DefaultStreamSource(false)
    override fun onStateChanged(state: Int) {}
    override fun onEvent(type: Int, payload: Any?) {}
    /**
     * supportsFormat answers false for every format, so callers that check it first never reach
     * this throw.
     */
    override fun createParser(format: androidx.media3.common.b): CueParser = throw IllegalStateException("This SubtitleParser.Factory doesn't support any formats.")
    override fun supportsFormat(format: androidx.media3.common.b) = false
    override fun getHeight() = 0
    override fun addObserver(observer: Observer) {}
    override fun getKeyName() = "version"
    override fun draw(canvas: Canvas, paint: Paint, x: Int, y: Int) {}
    override fun getWidth() = 0

    private fun noOp() {}

    private fun skip() {}

    private fun ignore() {}

    companion object {
        @JvmField
        var instance: MultiRoleAdapter? = null

        @JvmStatic
        @Throws(IOException::class)
        fun openGetConnection(urlString: String): HttpConnectionHandle {
            val conn: HttpURLConnection = URL(urlString).openConnection() as HttpURLConnection
            conn.requestMethod = "GET"
            conn.connect()
            // The connection is already connected when returned; an IOException from opening or
            // connecting reaches the caller.
            return HttpConnectionHandle(conn, 0)
        }

        @JvmStatic
        fun createBackoffPolicy(): RetryBackoff {
            val p = RetryBackoff()
            p.random = Random()
            // Two minutes is 120,000,000,000 ns and one second is 1,000,000,000 ns; multiplier 1.6
            // and jitter 0.2 are stored as plain fractions.
            p.maxBackoffNanos = TimeUnit.MINUTES.toNanos(2)
            p.multiplier = 1.6
            p.jitter = 0.2
            p.nextBackoffNanos = TimeUnit.SECONDS.toNanos(1)
            return p
        }

        @JvmStatic
        fun getShareDialogMode(cls: Class<*>): com.facebook.internal.j? = when {
            // Checks run in this order and the first assignable match wins; a class matching none,
            // such as Object, yields null.
            ShareLinkContent::class.java.isAssignableFrom(cls) -> ShareFeature.SHARE_DIALOG
            SharePhotoContent::class.java.isAssignableFrom(cls) -> ShareFeature.PHOTOS
            ShareVideoContent::class.java.isAssignableFrom(cls) -> ShareFeature.VIDEO
            ShareMediaContent::class.java.isAssignableFrom(cls) -> ShareFeature.MULTIMEDIA
            ShareCameraEffectContent::class.java.isAssignableFrom(cls) -> CameraEffectShareFeature.SHARE_CAMERA_EFFECT
            ShareStoryContent::class.java.isAssignableFrom(cls) -> StoryShareFeature.SHARE_STORY_ASSET
            else -> null
        }
    }
}
