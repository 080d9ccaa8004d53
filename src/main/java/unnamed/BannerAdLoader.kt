/*
 * Acts as both a banner-ad load callback and a decay-animation frame source, and each constructor
 * gives the same fields a different meaning. The decay constructor works out the end value, the
 * fling duration and the end velocity up front, and the frame methods then read these on every
 * frame. The ad constructor keeps a request id in durationNanos, and each load callback first
 * compares it with the manager's current id before it posts UI work to the activity. release and
 * detach act on installHandle only when it holds an m.
 */
package unnamed

import android.app.Activity
import android.view.ViewGroup

import com.google.android.libraries.ads.mobile.sdk.banner.AdView
import com.google.android.libraries.ads.mobile.sdk.banner.BannerAd
import com.google.android.libraries.ads.mobile.sdk.common.AdLoadCallback
import com.google.android.libraries.ads.mobile.sdk.common.LoadAdError
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.inlineInstall.g
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.inlineInstall.i
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.inlineInstall.l
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.inlineInstall.m

import kotlin.math.exp
import kotlin.math.max
import kotlin.math.sign

class BannerAdLoader :
    AdLoadCallback<BannerAd>,
    FrameSource<Any?, AnimVector> {

    /**
     * For the decay constructor this is the animation length in nanoseconds, but for the ad
     * constructor it is the request id that the load callbacks compare.
     */
    @JvmField
    val durationNanos: Long
    /**
     * The fields are typed Any? because each constructor stores different kinds of objects in
     * them, and every read casts to the type its own constructor wrote, so a method meant for
     * another constructor fails with ClassCastException.
     */
    @JvmField
    val adContext: Any?
    @JvmField
    val launcher: Any?
    @JvmField
    val scope: Any?
    @JvmField
    val foregroundFlow: Any?
    @JvmField
    val adView: Any?
    @JvmField
    val callback: Any?
    @JvmField
    var installHandle: Any? = null

    constructor(
        context: HostFragment,
        installLauncher: AppInstallLauncher,
        _scope: LifecycleBoundScope,
        _foregroundFlow: ValueHolder3
    ) {
        // A 60-second duration from TimeUnits.toDuration goes into durationNanos, and the result
        // of l() goes into adView, so this constructor leaves installHandle null.
        val duration = TimeUnits.toDuration(60, DurationUnitKind.SECONDS)
        val installHandle = l()
        val callback = com.moloco.sdk.publisher.b(5)
        this.adContext = context
        this.launcher = installLauncher
        this.scope = _scope
        this.foregroundFlow = _foregroundFlow
        this.durationNanos = duration
        this.adView = installHandle
        this.callback = callback
    }

    constructor(
        specSource: DecaySpecSource,
        timer: FrameTimer,
        initialValue: Any?,
        initialVelocity: AnimVector
    ) {
        val spec = DecaySpecAdCallback(specSource.floatDecaySpec)
        this.adContext = spec
        this.launcher = timer
        this.scope = initialValue

        // The timer's toVector turns the start value into a vector, so each dimension can decay on
        // its own.
        val startValues = timer.toVector.invoke(initialValue) as AnimVector
        this.foregroundFlow = startValues

        val defaultHandle = VectorUtils.copy(initialVelocity)
        this.adView = defaultHandle

        // The decay target is computed once here, so getValueAt and getCurrentValue can return it
        // after the animation ends.
        this.installHandle =
            timer.fromVector.invoke(spec.getTargetValue(startValues, initialVelocity))
        // The velocity vector is allocated once, with the shape of the start vector, and its size
        // sets how many dimensions the loop visits.
        if (spec.velocityVector == null) {
            spec.velocityVector = VectorUtils.newInstance(startValues)
        }
        val velocityVector = spec.velocityVector!!
        var animationDuration = 0L
        for (index in 0 until velocityVector.size()) {
            val decay = spec.decayHolder as DecaySpecWrapper
            val dim = initialVelocity.valueAt(index)

            // The fling time is exp(deceleration / (decelerationRate - 1)) seconds, times 1000 for
            // milliseconds. For example, an exp term of 0.25 gives 250 ms, which is cut to whole
            // milliseconds and then becomes 250_000_000 ns; the longest dimension wins.
            val flingDurationMillis =
                exp((decay.floatSpec as FlingSplineCalculator).splineDeceleration(dim) / (FlingConstants.decelerationRate - 1.0)) * 1000.0
            animationDuration = max(animationDuration, flingDurationMillis.toLong() * 1_000_000L)
        }
        this.durationNanos = animationDuration

        // The velocity at the full duration becomes the value that getVelocityAt returns once the
        // animation has finished.
        val defaultVelocity = VectorUtils.copy(spec.getVelocityFromNanos(animationDuration, startValues, initialVelocity))
        this.callback = defaultVelocity

        for (index in 0 until defaultVelocity.size()) {
            // Clamping to the range -0.0..0.0 forces every component of the finished velocity to
            // zero.
            val result = RangeUtils.coerceIn(defaultVelocity.valueAt(index), -0.0f, 0.0f)
            defaultVelocity.setValueAt(result, index)
        }
    }

    /**
     * This is the ad-load constructor; _duration is the request id that is checked against the
     * manager in the callbacks.
     */
    constructor(
        _adContext: BannerAdManager,
        _duration: Long,
        _launcher: Activity,
        _scope: String,
        _foregroundFlow: Map<*, *>,
        _adView: AdView,
        _callback: Function1<*, *>,
        _installHandle: ViewGroup
    ) {
        this.adContext = _adContext
        this.durationNanos = _duration
        this.launcher = _launcher
        this.scope = _scope
        this.foregroundFlow = _foregroundFlow
        this.adView = _adView
        this.callback = _callback
        this.installHandle = _installHandle
    }

    override fun isCancelled(): Boolean {
        return false
    }

    override fun getDurationNanos(): Long {
        return durationNanos
    }

    override fun getSpec(): FrameTimer {
        return launcher as FrameTimer
    }

    override fun getValueAt(playTimeNanos: Long): Any? {
        // Before the end, each dimension is rebuilt from its own fling; after the end, the
        // precomputed target is returned.
        if (!isFinishedFromNanos(playTimeNanos)) {
            val invalidate = (launcher as FrameTimer).fromVector
            val spec = adContext as DecaySpecAdCallback
            val from = foregroundFlow as AnimVector
            val velocity = adView as AnimVector
            // valueVector is allocated on the first frame and overwritten on every frame after
            // that.
            if (spec.valueVector == null) {
                spec.valueVector = VectorUtils.newInstance(from)
            }
            val valueVector = spec.valueVector!!
            for (index in 0 until valueVector.size()) {
                val target = spec.valueVector!!
                val decay = spec.decayHolder as DecaySpecWrapper
                val startValue = from.valueAt(index)
                val startVelocity = velocity.valueAt(index)
                val playTimeMillis = playTimeNanos / 1_000_000L
                val fling = (decay.floatSpec as FlingSplineCalculator).flingInfo(startVelocity)
                val flingDuration = fling.durationMillis
                // A play time of 100 ms with a 400 ms fling gives a fraction of 0.25, and a
                // zero-length fling goes straight to 1.
                val fraction = if (flingDuration > 0L) playTimeMillis.toFloat() / flingDuration else 1.0f
                val distance = fling.distance
                // The position is the start value plus the fling distance, scaled by the spline
                // coefficient at that fraction and signed by the direction of the initial
                // velocity.
                target.setValueAt(
                    sign(fling.initialVelocity) * distance * SplineCurve.sample(fraction).distanceCoefficient + startValue,
                    index
                )
            }
            return invalidate.invoke(spec.valueVector!!)
        } else {
            return installHandle
        }
    }

    override fun onAdLoaded(ad: BannerAd) {
        val manager = adContext as BannerAdManager
        // A response for an older request no longer matches the manager's request id and is
        // ignored.
        if (manager.requestId.get() != durationNanos) return

        // The banner is recorded and given its event callback before being shown, so later events
        // reach the manager.
        manager.currentBanner.set(ad)
        val h = DecaySpecAdCallback(scope as String, foregroundFlow as Map<*, *>, manager, ad)
        ad.setAdEventCallback(h)

        val activity = launcher as Activity
        val adView = adView as AdView
        val callback = callback as Function1<*, *>
        // Showing the banner touches views, so it is posted to the activity's UI thread.
        activity.runOnUiThread(BannerShowRunnable(adView, ad, activity, callback))
    }

    override fun onAdFailedToLoad(adError: LoadAdError) {
        val manager = adContext as BannerAdManager
        // The same stale-request check applies to failures, so an old error cannot change the
        // current views.
        if (manager.requestId.get() != durationNanos) return

        val activity = launcher as Activity
        activity.runOnUiThread(
            AdViewRunnable(
                installHandle as ViewGroup,
                7,
                adView as AdView,
                callback as Function1<*, *>
            )
        )
        adError.message
    }

    override fun getVelocityAt(playTimeNanos: Long): AnimVector {
        if (!isFinishedFromNanos(playTimeNanos)) {
            val ctx = adContext as DecaySpecAdCallback
            // While running, the velocity comes from the spec at this play time; after that, the
            // zeroed end velocity is returned.
            return ctx.getVelocityFromNanos(playTimeNanos, foregroundFlow as AnimVector, adView as AnimVector)
        } else {
            return callback as AnimVector
        }
    }

    override fun getCurrentValue(): Any? {
        return installHandle
    }

    fun release() {
        // Returns early unless installHandle holds an m. Otherwise it calls b(null) on c and on d,
        // passes g.a or i.a to b depending on a, and clears the handle so that a second call does
        // nothing.
        val handle = installHandle as m?
            ?: return
        handle.c.b(null)
        handle.d.b(null)
        val result = if (handle.a) {
            g.a
        } else {
            i.a
        }
        handle.b.invoke(result)
        installHandle = null
    }

    /**
     * Does the same b(null) calls on c and d as release, but never calls b, and then drops the
     * handle.
     */
    fun detach() {
        val handle = installHandle as m?
        if (handle != null) {
            handle.c.b(null)
        }
        val handle2 = installHandle as m?
        if (handle2 != null) {
            handle2.d.b(null)
        }
        installHandle = null
    }
}
