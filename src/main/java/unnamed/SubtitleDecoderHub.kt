/*
 * Gathers many unrelated interface implementations in one open class, each constructor fixing an
 * int kind that, within this class, only toString reads. The subtitle methods a, f and g switch on
 * the same eight MIME strings from the format's m field. g reports support, a puts a type in group
 * 1 or 2, and f builds a fresh decoder, so the three lists must change together. The companion's
 * computeTextSize turns four integers into a score in three passes that share one banding scheme.
 */
package unnamed

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.net.Uri
import android.os.ParcelFileDescriptor

import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method

open class SubtitleDecoderHub(val kind: Int) : kf3, fc7, ut2, q35, te2, j31, z81, pc3, lu6, h61, t45, eo5, at0, fv, yh3,
    bt4, a35 {
    /**
     * Uses kind 17, then calls k90(2, null) and discards the result.
     */
    constructor() : this(17) {
        k90(2, null)
    }

    constructor(
        block: jn6
    ): this(0) {
        // Uses kind 0 and passes the block to nx2.y with the label "Scheme registry".
        nx2.y(block, "Scheme registry")
    }

    override fun accept(value: Any?) {

    }

    /**
     * Returns 1 for the SSA, SubRip, WebVTT and TTML types and 2 for tx3g, MP4-embedded VTT, PGS
     * and DVB. Any other value of m reaches else and throws IllegalArgumentException with the type
     * appended.
     */
    override fun a(b1: androidx.media3.common.b): Int {
        return when (b1.m) {
            "text/x-ssa",
            "application/x-subrip",
            "text/vtt",
            "application/ttml+xml",
            -> 1

            "application/x-quicktime-tx3g",
            "application/x-mp4-vtt",
            "application/pgs",
            "application/dvbsubs",
            -> 2

            else -> throw IllegalArgumentException(ti7.i("Unsupported MIME type: ", b1.m))
        }
    }

    /**
     * Creates a new decoder on every call and passes the format's p to those that take it. For
     * example, "application/x-mp4-vtt" yields vi3(1). Types outside the eight throw as in a.
     */
    override fun f(b1: androidx.media3.common.b): hc7 {
        return when (b1.m) {
            "text/x-ssa" -> r67(b1.p)

            "application/x-subrip" -> nb7()

            "application/x-quicktime-tx3g" -> yt7(b1.p)

            "application/x-mp4-vtt" -> vi3(0x1)

            "text/vtt" -> hb1(0x13)

            "application/ttml+xml" -> tt7()

            "application/pgs" -> cg7(0xa)

            "application/dvbsubs" -> s42().apply {
                // Reads only the first entry of p, so a DVB format with an empty p fails here. The
                // two z() results are kept in call order and passed to r42 as (z, z1).
                val ci = ci5(b1.p[0])
                val z = ci.z()
                val z1 = ci.z()
                // Paint a uses SRC, so its fills replace destination pixels. Paint b uses
                // DST_OVER, so it draws beneath what the canvas already holds.
                a = Paint().apply {
                    style = Paint.Style.FILL_AND_STROKE
                    xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC)
                    pathEffect = null
                }
                b = Paint().apply {
                    style = Paint.Style.FILL
                    xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OVER)
                    pathEffect = null
                }
                c = Canvas()
                d = m42(0x2cf, 0x23f, 0x0, 0x2cf, 0x0, 0x23f)
                e = l42(0x0, intArrayOf(
                    0x0,
                    -0x1,
                    -0x1000000,
                    -0x808081,
                ), s42.d(), s42.e())
                f = r42(z, z1)
            }

            else -> throw IllegalArgumentException(ti7.i("Unsupported MIME type: ", b1.m))
        }
    }

    /**
     * True for exactly the eight types that a and f handle, so a caller can check g first and
     * avoid their IllegalArgumentException.
     */
    override fun g(b1: androidx.media3.common.b): Boolean = when (b1.m) {
        "text/x-ssa",
        "text/vtt",
        "application/x-mp4-vtt",
        "application/x-subrip",
        "application/x-quicktime-tx3g",
        "application/pgs",
        "application/dvbsubs",
        "application/ttml+xml",
        -> true

        else -> false
    }

    /**
     * Returns a new empty list on every call, so no two callers share one.
     */
    override fun create(): Any {
        return ArrayList<Any>()
    }

    override fun shutdown() {

    }

    /**
     * The cast throws ClassCastException for anything that is not a ka4; otherwise the result is
     * always true.
     */
    override fun k(value: Any?): Boolean {
        value as ka4
        return true
    }

    override fun c(it: AbstractValue): Boolean {
        return false
    }

    /**
     * True when w() returns null or its d is false; false only when d is true.
     */
    override fun r(task: b14): Boolean {
        return !(task.w()?.d ?: false)
    }

    override fun d(): Int {
        return 0x8
    }

    override fun j(): Boolean {
        return true
    }

    override fun l(value: Any?): Int {
        value as ka4
        return 0x5
    }

    override fun getKey(): qt {
        return of3.c
    }

    override fun n(
        block: (gn1) -> Unit
    ): Any {
        // block runs on a new gn1(11) before the of3 is created, so if block throws, no of3 is
        // returned.
        block(gn1(11))
        return of3()
    }

    override fun i(): String {
        return "domain"
    }

    override fun o(plugin: Any, scope: zb3) {
        // The cast throws for any plugin that is not an of3. scope.e.f then receives ne3.j and a
        // new gc3 built from plugin, scope, null and 1.
        plugin as of3
        scope.e.f(ne3.j, gc3(plugin, scope, null, 1))
    }

    override fun q(uj: uj8): at4 {
        // Calls uj.c with the Uri and ParcelFileDescriptor classes, in that order, and wraps the
        // result in ga7 with 0.
        return ga7(uj.c(Uri::class.java, ParcelFileDescriptor::class.java), 0)
    }

    override fun toString(): String {
        // Only kind 8 gets the fixed name "EmptyConsumer"; every other kind uses the inherited
        // toString.
        return when (kind) {
            8 -> "EmptyConsumer"
            else -> super.toString()
        }
    }

    override fun p(
        task: b14,
        l: Long,
        q: q93,
        i: Int,
        z: Boolean,
    ) {
        // task.E.e must be an x45, and the cast is repeated on both lines. T0 turns l into a
        // position, and b1 then receives it with x45.Q, q, 1 and z.
        val position = (task.E.e as x45).T0(l)
        (task.E.e as x45).b1(x45.Q, position, q, 1, z)
    }

    /**
     * Both arguments are ignored; the instance always gets kind 13.
     */
    constructor(
        first: Int,
        second: Int,
    ): this(13)

    fun shouldSkipMethod(method: Method): Boolean = false

    @Throws(
        IllegalAccessException::class,
        InstantiationException::class,
        NoSuchMethodException::class,
        InvocationTargetException::class,
    )
    /**
     * Always throws AssertionError, so none of the declared reflective exceptions can come from
     * this body.
     */
    fun unsupportedInvoke(target: Any?, method: Method, args: Array<out Any?>?): Any? { throw AssertionError() }

    fun describeParameter(method: Method, index: Int): String {
        // Numbering starts at 1 and method is not read: index 0 gives "parameter #1".
        return "parameter #${index + 1}"
    }

    companion object {
        // Maps the second, third and fourth arguments onto a 0..100 scale through thresholds chosen
        // by the first argument, then combines them with weights 20, 70 and 10.
        @JvmStatic
        fun computeTextSize(
            duration: Int,
            mediaWidth: Int,
            mediaHeight: Int,
            maxDuration: Int,
        ): Int {
            // Each pass picks four ascending thresholds t1..t4 by duration: at most 12 (negatives
            // included), 13 to 18, 19 to 40, 41 to 60, or the defaults set before the when for
            // anything above 60. A value up to t1 calls ju4.e with step 59/t1 and cap 59. The
            // later bands spread 19, 9 and 10 over their widths, with caps 79, 89 and 100.
            var smallW = 299f
            var smallH = 359f
            var largeW = 419f
            var largeH = 479f
            when {
                duration <= 12 -> {
                    smallW = 539f
                    smallH = 599f
                    largeW = 659f
                    largeH = 719f
                }
                duration in 13..18 -> {
                    smallW = 419f
                    smallH = 479f
                    largeW = 539f
                    largeH = 599f
                }
                duration in 19..40 -> {
                    smallW = 359f
                    smallH = 419f
                    largeW = 479f
                    largeH = 539f
                }
                duration in 41..60 -> {
                    smallW = 359f
                    smallH = 389f
                    largeW = 419f
                    largeH = 449f
                }
            }
            val durationMetrics = listOf(smallW, smallH, largeW, largeH)
            val (durationTv, durationHdTv, durationUhdTv, durationOther) = durationMetrics
            val durationValue = mediaWidth.toFloat()
            // Width pass: duration 10 gives 539, 599, 659 and 719. A width of 550 lands in the
            // second band, so ju4.e(599, 550, 19/59, 79) is called. Widths above 719 take 100. The
            // band result times 0.2 then goes through jv2.r.
            val mediaWidthFactor = jv2.r(
                when {
                    durationValue <= durationTv -> ju4.e(durationTv, durationValue, 59f / (durationTv - 0f), 59f)
                    durationValue <= durationHdTv -> ju4.e(durationHdTv, durationValue, 19f / (durationHdTv - (durationTv + 1)), 79f)
                    durationValue <= durationUhdTv -> ju4.e(durationUhdTv, durationValue, 9f / (durationUhdTv - (durationHdTv + 1)), 89f)
                    durationValue <= durationOther -> ju4.e(durationOther, durationValue, 10f / (durationOther - (durationUhdTv + 1)), 100f)
                    else -> 100f
                } * 20 / 100f,
            )
            smallW = 9f
            smallH = 11f
            largeW = 13f
            largeH = 15f
            when {
                // In this pass, every duration up to 18 shares one threshold set.
                duration <= 12 || duration in 13..18 -> {
                    smallW = 12f
                    smallH = 16f
                    largeW = 19f
                    largeH = 22f
                }
                duration in 19..40 -> {
                    smallW = 13f
                    smallH = 15f
                    largeW = 17f
                    largeH = 19f
                }
                duration in 41..60 -> {
                    smallW = 11f
                    smallH = 13f
                    largeW = 15f
                    largeH = 17f
                }
            }
            val durationMetricsSecond = listOf(smallW, smallH, largeW, largeH)
            val (minDurationTv, durationHdTvSecond, durationUhdTvSecond, durationOtherSecond) = durationMetricsSecond
            val durationValueSecond = mediaHeight.toFloat()
            // Height pass, weighted by 0.7. Heights above the last threshold take 20 rather than
            // 100, which gives 14 before jv2.r. The width part is added after rounding.
            val durationFactor = jv2.r(
                when {
                    durationValueSecond <= minDurationTv -> ju4.e(minDurationTv, durationValueSecond, 59f / (minDurationTv - 0f), 59f)
                    durationValueSecond <= durationHdTvSecond -> ju4.e(durationHdTvSecond, durationValueSecond, 19f / (durationHdTvSecond - (minDurationTv + 1)), 79f)
                    durationValueSecond <= durationUhdTvSecond -> ju4.e(durationUhdTvSecond, durationValueSecond, 9f / (durationUhdTvSecond - (durationHdTvSecond + 1)), 89f)
                    durationValueSecond <= durationOtherSecond -> ju4.e(durationOtherSecond, durationValueSecond, 10f / (durationOtherSecond - (durationUhdTvSecond + 1)), 100f)
                    else -> 20f
                } * 70 / 100f,
            ) + mediaWidthFactor
            smallW = 14f
            smallH = 17f
            largeW = 20f
            largeH = 23f
            when {
                duration <= 12 -> {
                    smallW = 18f
                    smallH = 21f
                    largeW = 24f
                    largeH = 27f
                }
                duration in 13..18 -> {
                    smallW = 17f
                    smallH = 20f
                    largeW = 23f
                    largeH = 26f
                }
                duration in 19..40 -> {
                    smallW = 16f
                    smallH = 19f
                    largeW = 22f
                    largeH = 25f
                }
                duration in 41..60 -> {
                    smallW = 15f
                    smallH = 18f
                    largeW = 21f
                    largeH = 24f
                }
            }
            val resolutionMetrics = listOf(smallW, smallH, largeW, largeH)
            val (resolutionTv, resolutionHdTv, resolutionUhdTv, resolutionOther) = resolutionMetrics
            // This pass bands the fourth argument, not the duration. Values above the last
            // threshold take 26, which times 0.1 gives 2.6.
            val resolutionValue = maxDuration.toFloat()
            val resolutionFactor = when {
                resolutionValue <= resolutionTv -> ju4.e(resolutionTv, resolutionValue, 59f / (resolutionTv - 0f), 59f)
                resolutionValue <= resolutionHdTv -> ju4.e(resolutionHdTv, resolutionValue, 19f / (resolutionHdTv - (resolutionTv + 1)), 79f)
                resolutionValue <= resolutionUhdTv -> ju4.e(resolutionUhdTv, resolutionValue, 9f / (resolutionUhdTv - (resolutionHdTv + 1)), 89f)
                resolutionValue <= resolutionOther -> ju4.e(resolutionOther, resolutionValue, 10f / (resolutionOther - (resolutionUhdTv + 1)), 100f)
                else -> 26f
            } * 10 / 100f
            // Each of the three weighted parts goes through jv2.r separately before the sum is
            // returned.
            val totalFactor = jv2.r(resolutionFactor)
            return totalFactor + durationFactor
        }
    }
}
