/*
 * Implements many single-method callback interfaces on one object, with each method casting target
 * to the type its case needs and passing the call on. Only onResult, onSuccess, then(Task),
 * construct, apply and invoke branch on kind. The other methods always cast target to one fixed
 * type, so a target of another type throws ClassCastException when they are called.
 */
package unnamed

import android.os.IInterface
import android.os.RemoteException
import android.view.View

import androidx.media3.common.Metadata

import co.solvaza.library.views.base.CommonBaseActivity

import com.applovin.impl.j5
import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdImpl
import com.google.android.datatransport.Transformer
import com.google.android.exoplayer2.offline.DownloadManager
import com.google.android.exoplayer2.scheduler.RequirementsWatcher
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.material.bottomsheet.BottomSheetDragHandleView
import com.google.common.collect.ImmutableList
import com.google.common.util.concurrent.SettableFuture
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy
import com.google.firebase.crashlytics.internal.concurrency.CrashlyticsWorker
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.remote.Datastore
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider
import com.google.firebase.remoteconfig.internal.ConfigContainer
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler
import com.google.firebase.sessions.EventGDTLogger
import com.google.firebase.sessions.SessionEvent
import com.google.gson.internal.ConstructorConstructor
import com.google.gson.internal.ObjectConstructor
import com.inmobi.media.F1
import com.solrilin.fitbitandroid.ui.sync.DataTransferActivity
import com.solrilin.fitbitandroid.ui.sync.views.ChooseDateDialogFragment

import java.lang.reflect.Constructor

// Shared callback object; [kind] selects which behaviour each callback method runs.
class TaggedDelegate(@JvmField val target: Any?, @JvmField val kind: Int) : ActivityResultHandler, ApplyFunction, ViewCommand, RemoteCall, SuccessContinuation<Any?, Any?>, ObjectConstructor<Any?>, FutureResolver, Deferred.DeferredHandler<Any?>, Continuation<Any?, Any?>, ListenerEvent, TrackInfoFactory, RequirementsWatcher.Listener, Transformer<Any?, Any?>, OnSuccessListener<Any?>, OnFailureListener {

    /**
     * eventTime is accepted but not stored; only target and kind reach the primary constructor.
     */
    constructor(eventTime: AnalyticsEventTime?, target: Any?, kind: Int) : this(target, kind)

    /**
     * Both eventTime and time are dropped, and kind is fixed to 16, which makes invoke do nothing.
     */
    constructor(eventTime: AnalyticsEventTime?, target: Any?, time: Long) : this(target, 16)

    /**
     * The exception itself is not passed on; the listener only receives false.
     */
    override fun onFailure(e: Exception) {
        val callBack = target as ResultListener
        callBack.invoke(false)
    }

    /**
     * With kind 0, the callback is read from state.value at call time, so whatever function the
     * state holds then is what runs.
     */
    override fun onResult(result: Any?) {
        when (kind) {
            0 -> {
                val state = target as ValueState
                @Suppress("UNCHECKED_CAST")
                val callback = state.value as (Any?) -> Unit
                callback.invoke(result)
            }
            5 -> {
                val activity = target as CommonBaseActivity
                activity.createViewModel().onResultReceived()
            }
            else -> {
                // Every kind other than 0 and 5 lands here and expects a DataTransferActivity
                // target with a Set result.
                val activity = target as DataTransferActivity
                @Suppress("UNCHECKED_CAST")
                val granted = result as Set<Any?>
                // The dialog opens only when every required permission is in the granted set. An
                // empty required set always passes, and any missing permission means nothing
                // happens.
                if (granted.containsAll(activity.requiredPermissions)) {
                    val fragment = ChooseDateDialogFragment()
                    fragment.callback = TaggedActivityCallback(activity, 2)
                    fragment.show(activity.supportFragmentManager, "ChooseDateDialogFragment")
                }
            }
        }
    }

    override fun onRequirementsStateChanged(watcher: RequirementsWatcher, requirements: Int) {
        DownloadManager.b(target as DownloadManager, watcher, requirements)
    }

    override fun onSuccess(result: Any?) {
        when (kind) {
            // Only kind 26 routes to F1.a; every other kind hands the result to a ResultListener
            // target.
            26 -> F1.a(target as SuccessCallback, result)
            else -> {
                val callBack = target as ResultListener
                callBack.invoke(result)
            }
        }
    }

    @Throws(RemoteException::class)
    override fun resolveBinder(iInterface: IInterface?, settableFuture: SettableFuture<Any?>) {
        // The future is completed with whatever ServiceInterfaceReader reads. If that read throws,
        // set is never called.
        settableFuture.set(ServiceInterfaceReader.read(iInterface))
    }

    override fun handle(provider: Provider<Any?>) {
        CrashlyticsNativeComponentDeferredProxy.b(target as CrashlyticsNativeComponentDeferredProxy, provider)
    }

    /**
     * Builds one SelectableTrack per track in the group, pairing track n with intArray[n]. For a
     * group of length 3, it builds tracks 0, 1 and 2, so intArray needs at least that many
     * entries.
     */
    override fun createTracks(i: Int, group: TrackGroupInfo, intArray: IntArray): ImmutableList<*> {
        val parameters = target as SelectionParameters
        val builder = ImmutableList.builder<SelectableTrack>()
        for (trackIndex in 0 until group.length) {
            builder.add(SelectableTrack(i, group, trackIndex, parameters, intArray[trackIndex]))
        }
        return builder.build()
    }

    /**
     * Kinds 11 and 13 pick their own handlers, and every other kind treats target as
     * FirebaseFirestore.
     */
    override fun then(task: Task<Any?>): Any? {
        return when (kind) {
            11 -> {
                CrashlyticsWorker.e(target as SuccessContinuation<*, *>, task)
            }
            13 -> {
                Datastore.a(target as Datastore, task)
            }
            else -> {
                FirebaseFirestore.b(target as FirebaseFirestore, task)
            }
        }
    }

    /**
     * The result must be a ConfigContainer and the target a FetchResponse; kind is not consulted.
     */
    override fun then(result: Any?): Task<Any?> {
        @Suppress("UNCHECKED_CAST")
        return ConfigFetchHandler.b(target as ConfigFetchHandler.FetchResponse, result as ConfigContainer) as Task<Any?>
    }

    /**
     * The completer is handed to a TaggedHandler of kind 19 that runs when the deferred completes;
     * the returned string is only a descriptive label.
     */
    override fun attachCompleter(completer: FutureCompleter): Any {
        val deferred: JobHandle = target as DeferredValue
        deferred.invokeOnCompletion(TaggedHandler(19, completer, deferred))
        return "Deferred.asListenableFuture"
    }

    /**
     * Kind 7 builds the instance from a Constructor target; every other kind builds it from a
     * Class target.
     */
    override fun construct(): Any? {
        return when (kind) {
            7 -> {
                ConstructorConstructor.s(target as Constructor<*>)
            }
            else -> {
                ConstructorConstructor.e(target as Class<*>)
            }
        }
    }

    /**
     * Kind 1 casts input to j5; every other kind expects a SessionEvent input.
     */
    override fun apply(input: Any?): Any? {
        return when (kind) {
            1 -> {
                AppLovinNativeAdImpl.v(target as NativeAdContext, input as j5)
            }
            else -> {
                EventGDTLogger.a(target as EventGDTLogger, input as SessionEvent)
            }
        }
    }

    override fun perform(view: View?, arguments: ViewCommandArguments?): Boolean {
        return BottomSheetDragHandleView.c(target as BottomSheetDragHandleView, view)
    }

    /**
     * Each kind casts target to a different payload type and delivers it to the listener.
     */
    override fun invoke(listener: Any?) {
        when (kind) {
            14 -> {
                val error = target as PlayerError
                (listener as AnalyticsEventListener as MetricsListener).pendingError = error
            }
            15 -> {
                val counters = target as DecoderCounterSet
                val metrics = listener as AnalyticsEventListener as MetricsListener
                // The counters are added to the running totals: a listener at 5 dropped frames
                // that receives 2 dropped buffers ends at 7.
                metrics.droppedFrames += counters.droppedBuffers
                metrics.playedFrames += counters.renderedBuffers
            }
            16 -> {
                // this event needs no listener call
            }
            21 -> {
                val metadata = target as MediaMetadataInfo
                val playerListener = listener as PlayerEventListener
                playerListener.onMediaMetadataChanged(metadata)
            }
            22 -> {
                val cues = target as CueSet
                (listener as PlayerEventListener).onCues(cues)
            }
            23 -> {
                val source = target as PlayerEventSource
                val playerListener = listener as PlayerEventListener
                // Kind 23 reads mediaMetadata from the source's player when the event is
                // delivered, not from a stored copy.
                playerListener.onMediaMetadataChanged(source.player.mediaMetadata)
            }
            else -> {
                // Any kind not listed above, including 24, expects a Metadata target.
                val metadata = target as Metadata
                (listener as PlayerEventListener).onMetadata(metadata)
            }
        }
    }
}
