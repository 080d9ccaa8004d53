/*
 * Adapts one wrapped object to many unrelated callback interfaces, so a single class can serve as
 * a listener, factory, function or task. Each override casts delegate to the type that interface
 * needs, forwards its arguments to a helper or method of that object, and returns the helper's
 * result where one is expected. accept, apply, execute and then serve several uses, so they pick
 * their target from kind, and any kind they don't list falls to their else branch. A caller must
 * pair delegate with the kind and interface it will be called through, since a mismatched delegate
 * fails its cast with ClassCastException.
 */
package unnamed

import android.os.Handler
import android.os.Looper
import android.view.Display
import android.view.View

import com.applovin.mediation.adapter.MaxAdapter
import com.applovin.shadow.okhttp3.Call
import com.applovin.shadow.okhttp3.internal.Util
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer
import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleBasePlayer
import com.google.android.exoplayer2.util.FlagSet
import com.google.android.exoplayer2.util.ListenerSet
import com.google.android.exoplayer2.video.VideoFrameReleaseHelper
import com.google.android.gms.appset.AppSetIdInfo
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.android.libraries.ads.mobile.sdk.rewarded.OnUserEarnedRewardListener
import com.google.android.libraries.ads.mobile.sdk.rewarded.RewardItem
import com.google.common.collect.ImmutableList
import com.google.firebase.crashlytics.internal.common.SessionReportingCoordinator
import com.google.firebase.crashlytics.internal.common.Utils
import com.google.firebase.firestore.core.Transaction
import com.ironsource.gn
import com.mbridge.msdk.config.component.vc.VCCpt
import com.smaato.sdk.core.util.fi.Predicate
import com.smaato.sdk.video.fi.NonNullConsumer
import com.smaato.sdk.video.vast.buildlight.VastResult
import com.smaato.sdk.video.vast.model.Tracking
import com.smaato.sdk.video.vast.tracking.VastEventTracker

import java.util.concurrent.BlockingQueue
import java.util.concurrent.CountDownLatch

import okhttp3.EventListener

/**
 * kind is fixed at construction and read only by accept, apply, execute and then; every other
 * override ignores it.
 */
class DelegatingCallback(@JvmField val delegate: Any, @JvmField val kind: Int) : Continuation<Any?, Any?>,
    ListenerSet.IterationFinishedEvent<Player.Listener>, ElementConsumer, ElementFunction, ObserverHandle,
    SynchronizationGuard.CriticalSection<Any?>, EventListener.Factory, com.applovin.shadow.okhttp3.EventListener.Factory,
    com.mbridge.msdk.config.activity.backdispatcher.b, Predicate<Tracking>, NonNullConsumer<Any>,
    VideoFrameReleaseHelper.DisplayHelper.Listener, ResultCallback, com.mbridge.msdk.config.component.info.provider.listener.a,
    InsetsListener, OnSuccessListener<AppSetIdInfo>, com.applovin.impl.sdk.d.b, com.applovin.impl.u4.b,
    MaxAdapter.OnCompletionListener, com.ironsource.d0, CancelListener, OnUserEarnedRewardListener {

    override fun a(params: com.ironsource.b0, callback: com.ironsource.h0): com.ironsource.a0 {
        return gn.m(delegate as gn, params, callback)
    }

    override fun create(call: Call): com.applovin.shadow.okhttp3.EventListener {
        return Util.a(delegate as com.applovin.shadow.okhttp3.EventListener, call)
    }

    override fun onSuccess(info: AppSetIdInfo) {
        com.vungle.ads.internal.platform.c.a(delegate as com.vungle.ads.internal.platform.c, info)
    }

    override fun a() {
        VCCpt.g(delegate as VCCpt)
    }

    override fun create(call: okhttp3.Call): EventListener {
        return okhttp3.internal.Util.a(delegate as EventListener, call)
    }

    // Forwards the result to the wrapped callback on the main thread.
    override fun onSuccess(result: CallbackResult) {
        // The cast happens on the calling thread, so a wrong delegate type fails here. The
        // callback is posted to the main looper's queue through a new Handler made on each call,
        // so it does not run inside this call.
        val callback = delegate as ResultCallback
        Handler(Looper.getMainLooper()).post(DispatchRunnable(1, callback, result))
    }

    override fun a(event: com.applovin.impl.sdk.d.a) {
        com.applovin.impl.sdk.e.d(delegate as com.applovin.impl.sdk.e, event)
    }

    override fun a(map: Map<*, *>) {
        com.mbridge.msdk.config.component.info.provider.a.a(delegate as com.mbridge.msdk.config.component.info.provider.a, map)
    }

    override fun a(success: Boolean, result: Any?, error: Any?) {
        com.applovin.impl.e6.e(delegate as com.applovin.impl.e6, success, result as com.applovin.impl.r2?, error as Exception?)
    }

    @Suppress("UNCHECKED_CAST")
    override fun accept(item: Any) {
        // kind 4 appends to an ImmutableList.Builder of ListItem. Every other kind adds to a
        // BlockingQueue of VastResult, whose add throws IllegalStateException when a bounded queue
        // is full.
        when (kind) {
            4 -> (delegate as ImmutableList.Builder<ListItem>).add(item as ListItem)
            else -> (delegate as BlockingQueue<VastResult>).add(item as VastResult)
        }
    }

    override fun apply(input: Any?): Any? {
        // kind 21 goes to the a3 helper and any other kind to the AdSource helper; both require
        // input to be a j5.
        return when (kind) {
            21 -> com.applovin.impl.a3.x(delegate as com.applovin.impl.a3, input as com.applovin.impl.j5)
            else -> com.applovin.impl.sdk.ad.b.r(delegate as AdSource, input as com.applovin.impl.j5)
        }
    }

    override fun dispose() {
        // The delegate is removed by equality against the entries of applyObservers.
        @Suppress("UNCHECKED_CAST")
        val observer = delegate as (Any?, Any?) -> Unit
        // The read and the reassignment happen under SnapshotGlobals.lock, so they form one step
        // relative to other code holding that lock. The collection is replaced, not edited in
        // place.
        synchronized(SnapshotGlobals.lock) {
            SnapshotGlobals.applyObservers = SnapshotGlobals.applyObservers - observer
        }
    }

    override fun execute(): Any? {
        // kind 8 cleans up the EventStore, 9 loads client metrics, 10 runs the Uploader helper,
        // and any other kind runs the WorkInitializer helper. The chosen call's value is the
        // critical section's result.
        return when (kind) {
            8 -> (delegate as EventStore).cleanUp()
            9 -> (delegate as ClientHealthMetricsStore).loadClientMetrics()
            10 -> Uploader.c(delegate as Uploader)
            else -> WorkInitializer.a(delegate as WorkInitializer)
        }
    }

    override fun invoke(listener: Player.Listener, flags: FlagSet) {
        SimpleBasePlayer.h(delegate as SimpleBasePlayer, listener, flags)
    }

    override fun onApplyWindowInsets(view: View, insets: InsetsSnapshot): InsetsSnapshot {
        val dispatcher = delegate as InsetsDispatcher
        val callbacks = dispatcher.callbacks
        val source = insets.impl
        // The visible and visibility-ignoring values combine the same two type masks, so each can
        // be compared with its stored counterpart on the dispatcher.
        val visibleInsets = InsetsValue.combine(source.getInsets(519), source.getInsets(64))
        val stableInsets = InsetsValue.combine(
            source.getInsetsIgnoringVisibility(519),
            source.getInsetsIgnoringVisibility(64)
        )
        // The stored insets change only when either combined value differs from the last one seen.
        // insets is returned as given in every case.
        if (visibleInsets != dispatcher.lastInsets || stableInsets != dispatcher.lastStableInsets) {
            dispatcher.lastInsets = visibleInsets
            dispatcher.lastStableInsets = stableInsets
            for (i in callbacks.size - 1 downTo 0) {
                val handlers = (callbacks[i] as InsetsCallbackEntry).handlers
                val lastIndex = handlers.size - 1
                if (lastIndex >= 0) {
                    throw ListErrors.forIndex(lastIndex, handlers)
                }
            }
        }
        return insets
    }

    override fun onCancel() {
        (delegate as androidx.fragment.app.a0).a()
    }

    override fun onCompletion(status: MaxAdapter.InitializationStatus, message: String?) {
        com.applovin.impl.mediation.f.b(delegate as com.applovin.impl.u4, status, message)
    }

    override fun onDefaultDisplayChanged(display: Display?) {
        VideoFrameReleaseHelper.a(delegate as VideoFrameReleaseHelper, display)
    }

    override fun onUserEarnedReward(item: RewardItem) {
        ads_mobile_sdk.hv0.a(delegate as ads_mobile_sdk.hv0, item)
    }

    override fun test(tracking: Tracking): Boolean {
        return VastEventTracker.b(delegate as VastEventTracker, tracking)
    }

    override fun then(task: Task<Any?>): Any? {
        // kind 0 goes to SessionReportingCoordinator, and 6 and 7 go to the core and public
        // Firestore Transaction helpers. Any other kind passes the task to Utils.a with a
        // CountDownLatch delegate. Each returns the chosen helper's result.
        return when (kind) {
            0 -> SessionReportingCoordinator.b(delegate as SessionReportingCoordinator, task)
            6 -> Transaction.a(delegate as Transaction, task)
            7 -> com.google.firebase.firestore.Transaction.a(delegate as com.google.firebase.firestore.Transaction, task)
            else -> Utils.a(delegate as CountDownLatch, task)
        }
    }
}
