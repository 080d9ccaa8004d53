/*
 * A Runnable stores an integer kind and two untyped values. When it runs, it casts those values to
 * the types that kind's branch expects and performs one action. Most branches just pass both
 * values to one static or instance call. A few contain real logic: painting a gradient, removing a
 * future under a lock, applying a batched playback update, sending a stored token over Binder,
 * snapshotting listeners, and running a task inside a trace section. A value of the wrong type
 * fails at its cast with ClassCastException only when run is called, not at construction.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.LinearGradient
import android.graphics.Shader
import android.media.AudioTrack
import android.os.Handler
import android.os.Parcel
import android.os.RemoteException
import android.os.Trace
import com.google.android.exoplayer2.audio.DefaultAudioSink
import com.google.android.exoplayer2.offline.DownloadHelper
import com.google.android.exoplayer2.util.ConditionVariable
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.common.util.concurrent.SettableFuture
import com.google.firebase.crashlytics.internal.common.CrashlyticsCore
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.auth.User
import com.google.firebase.firestore.core.FirestoreClient
import com.google.firebase.firestore.util.ExponentialBackoff
import com.google.firebase.messaging.ImageDownload
import com.inmobi.ads.InMobiBanner
import com.inmobi.media.H1
import com.inmobi.sdk.InMobiSdk
import com.inmobi.sdk.SdkInitializationListener
import com.ironsource.environment.thread.IronSourceThreadManager
import com.smaato.sdk.core.linkhandler.IntentLauncher
import com.smaato.sdk.core.util.fi.Consumer
import com.smaato.sdk.interstitial.InterstitialRequestError
import com.smaato.sdk.interstitial.viewmodel.EventListenerNotifications
import com.solrilin.fitbitandroid.R
import com.solrilin.fitbitandroid.customViews.GilRoyW500TextView
import com.vungle.ads.internal.persistence.FilePreferences
import java.io.IOException
import java.util.ArrayList
import java.util.Arrays
import java.util.HashMap
import java.util.Objects
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.CountDownLatch
import kotlin.Unit
import kotlin.jvm.functions.Function0

// Runs one of several posted tasks, chosen by kind, on the two captured values.
class TaskRunner : Runnable {
    /**
     * Selects the branch in run. Any value outside 0 to 28 takes the final else branch, which
     * dispatches a redirect callback.
     */
    @JvmField
    val kind: Int

    /**
     * Cast to a different type in each branch. Together with argument, it must match what that
     * kind expects.
     */
    @JvmField
    val target: Any?

    @JvmField
    val argument: Any?

    constructor(kind: Int, target: Any?, argument: Any?) {
        this.kind = kind
        this.target = target
        this.argument = argument
    }

    /**
     * Fixes kind 28, so run executes this upload task inside a trace section labelled with
     * traceSection.
     */
    constructor(pieShadowContainer: UploadTask, traceSection: String) : this(
        28,
        pieShadowContainer,
        traceSection
    )

    override fun run() {
        when (kind) {
            // Kinds 0, 2, 3, 7 to 10, 12 to 19, 21 and 23 to 27 only cast and pass both values to
            // a single call. Kind 17 passes argument before target.
            0 -> CrashlyticsCore.d(target as CrashlyticsCore, argument as String)
            1 -> {
                val userInfoTextView: GilRoyW500TextView = target as GilRoyW500TextView
                val context: Context = argument as Context
                val paint = userInfoTextView.paint
                // The gradient runs diagonally across the view's width and height as they are at
                // run time, and invalidate makes the view redraw with the new shader.
                paint.setShader(
                    LinearGradient(
                        0.0f,
                        0.0f,
                        userInfoTextView.width.toFloat(),
                        userInfoTextView.height.toFloat(),
                        intArrayOf(
                            ContextColors.getColor(context, R.color.start_gradient_highlight),
                            ContextColors.getColor(context, R.color.end_gradient_highlight)
                        ),
                        null,
                        Shader.TileMode.CLAMP
                    )
                )
                userInfoTextView.invalidate()
            }

            2 -> ValueDispatcher.deliver(target as ValueDispatcher, argument)
            3 -> DefaultAudioSink.a((target as AudioTrack), argument as ConditionVariable)
            4 -> {
                val livePlaybackSpeedControl: RendererCallback = target as RendererCallback
                val playerListener: ConverterAdapter = argument as ConverterAdapter
                val analyticsCollector: EventDispatcher = (livePlaybackSpeedControl.renderer as AudioRendererState).eventDispatcher
                // If the dispatcher has no handler, the event is dropped rather than posted.
                val lastReportedPlaybackState = analyticsCollector.handler as Handler?
                lastReportedPlaybackState?.post(EventTask(analyticsCollector, playerListener, 2))
            }

            5 -> {
                val mediaSourceList: FutureRegistry = target as FutureRegistry
                val releasedFuture: SettableFuture<*> = argument as SettableFuture<*>
                // The removal holds the pendingFutures monitor, so any other code touching that
                // collection must lock the same object.
                synchronized(mediaSourceList.pendingFutures) {
                    mediaSourceList.pendingFutures.remove(releasedFuture)
                }
            }

            6 -> {
                val transitionInfo: androidx.fragment.app.e = target as TransitionInfo
                val operation: androidx.fragment.app.a0 = argument as androidx.fragment.app.a0
                transitionInfo.a()
                if (androidx.fragment.app.t.I(2)) {
                    Objects.toString(operation)
                }
            }

            7 -> DownloadHelper.c(target as DownloadHelper, argument as IOException)
            8 -> DownloadHelper.f(target as DownloadHelper, argument as DownloadHelper.Callback)
            9 -> EventListenerNotifications.a(target as EventListenerNotifications, argument as InterstitialRequestError)
            10 -> EventListenerNotifications.h(target as EventListenerNotifications, argument as Consumer<*>)
            11 -> {
                val uncheckedCallback: PlaybackController = target as PlaybackController
                val generation: PlaybackInfoUpdate = argument as PlaybackInfoUpdate
                // Updates are batched: a pending count of 3 followed by an update carrying 2 acks
                // leaves 1, and the method returns early. The next update, carrying 1, reaches 0
                // and is applied.
                uncheckedCallback.pendingOperationAcks -= generation.operationAcks
                if (generation.positionDiscontinuity) {
                    uncheckedCallback.pendingDiscontinuityReason = generation.discontinuityReason
                    uncheckedCallback.hasPendingDiscontinuity = true
                }
                if (uncheckedCallback.pendingOperationAcks != 0) {
                    return
                }
                val uncheckedTimeline = (generation.playbackInfo as PlaybackState).timeline
                // When the timeline goes from non-empty to empty, the masked window index and
                // position are reset.
                if (!uncheckedCallback.playbackInfo.timeline.isEmpty() && uncheckedTimeline.isEmpty()) {
                    uncheckedCallback.maskingWindowIndex = -1
                    uncheckedCallback.maskingWindowPositionMs = 0L
                }
                if (!uncheckedTimeline.isEmpty()) {
                    val timelines = Arrays.asList(*(uncheckedTimeline as PlaylistTimeline).timelines)
                    // Child timelines are matched to media source holders by index, so their
                    // counts must be equal or checkState fails.
                    Checks.checkState(timelines.size == uncheckedCallback.mediaSourceHolders.size)
                    for (i in timelines.indices) {
                        (uncheckedCallback.mediaSourceHolders[i] as SourceHolder).timeline = timelines[i] as MediaTimeline
                    }
                }
                var positionUpdated = false
                // Stays at this initial value unless a pending discontinuity changed the period or
                // the requested position.
                var uncheckedPositionUs = -9223372036854775807L
                if (uncheckedCallback.hasPendingDiscontinuity) {
                    positionUpdated =
                        (generation.playbackInfo as PlaybackState).periodId != uncheckedCallback.playbackInfo.periodId || (generation.playbackInfo as PlaybackState).requestedPositionUs != uncheckedCallback.playbackInfo.currentPositionUs
                    if (positionUpdated) {
                        // Ad periods and empty timelines use the requested position as it is.
                        // Otherwise the period's offset in its window is added: a requested
                        // 5,000,000 plus an offset of 1,000,000 gives 6,000,000.
                        uncheckedPositionUs =
                            if (uncheckedTimeline.isEmpty() || (generation.playbackInfo as PlaybackState).periodId.isAd()) {
                                (generation.playbackInfo as PlaybackState).requestedPositionUs
                            } else {
                                val newPlaybackInfo = (generation.playbackInfo as PlaybackState)
                                val period = uncheckedCallback.period
                                uncheckedTimeline.getPeriodByUid(
                                    newPlaybackInfo.periodId.periodUid,
                                    period
                                )
                                newPlaybackInfo.requestedPositionUs + period.positionInWindowUs
                            }
                    }
                }
                // The flag is cleared before the update is applied, so the next batch starts
                // without a stale discontinuity.
                uncheckedCallback.hasPendingDiscontinuity = false
                uncheckedCallback.updatePlaybackInfo(
                    (generation.playbackInfo as PlaybackState),
                    1,
                    positionUpdated,
                    uncheckedCallback.pendingDiscontinuityReason,
                    uncheckedPositionUs,
                    -1
                )
            }

            12 -> ExponentialBackoff.a(target as ExponentialBackoff, argument as Runnable)
            13 -> FilePreferences.a(target as FilePreferences, argument as HashMap<*, *>)
            14 -> FirebaseFirestore.a(target as FirebaseFirestore, argument as TaskCompletionSource<*>)
            15 -> FirestoreClient.s(target as FirestoreClient, argument as TaskCompletionSource<*>)
            16 -> FirestoreClient.u(target as FirestoreClient, argument as User)
            17 -> FirestoreClient.q(argument as List<*>, target as FirestoreClient)
            18 -> H1.a(target as Context, argument as H1)
            19 -> (target as ResumableContinuation).resumeOn(argument as TaskDispatcher, Unit)
            20 -> {
                val healthPlatformConnection = target as PermissionTokenProvider
                val callback: PermissionTokenCallback = argument as PermissionTokenCallback
                try {
                    val permissionTokenManager: SharedPreferences =
                        healthPlatformConnection.context.getSharedPreferences(
                            "PermissionTokenManager.healthdata",
                            Context.MODE_PRIVATE
                        )
                    // A missing token is sent as an empty string.
                    var token = permissionTokenManager.getString("token", null)
                    if (token == null) token = ""
                    val data = Parcel.obtain()
                    try {
                        data.writeInterfaceToken("androidx.health.platform.client.impl.sdkservice.IGetPermissionTokenCallback")
                        data.writeString(token)
                        // Flag 1 is IBinder.FLAG_ONEWAY, so no reply Parcel is expected. The
                        // finally block recycles the request Parcel even if transact throws.
                        callback.remote.transact(1, data, null, 1)
                    } finally {
                        data.recycle()
                    }
                } catch (e: RemoteException) {
                    e.message
                }
            }

            21 -> ImageDownload.a(target as ImageDownload, argument as TaskCompletionSource<*>)
            22 -> {
                val networkDefinition: BillingConnector = target as BillingConnector
                val callback: QueryPurchaseHistoryTask = argument as QueryPurchaseHistoryTask
                val clonedNetworkDefinitions: CopyOnWriteArraySet<*> = networkDefinition.listeners
                // Dispatch works on an ArrayList copy of the listener set taken at this moment.
                networkDefinition.dispatchToListeners(ArrayList(clonedNetworkDefinitions), callback)
            }

            23 -> InMobiBanner.a(target as InMobiBanner, argument as Function0<*>)
            24 -> InMobiSdk.b(target as SdkInitializationListener, argument as String)
            25 -> IntentLauncher.a(target as IntentLauncher, argument as Intent)
            26 -> ActivityWatcher.notifyActivity(target as ActivityWatcher, argument as Activity)
            27 -> {
                val runnable: Runnable = target as Runnable
                val threadLatch: CountDownLatch = argument as CountDownLatch
                IronSourceThreadManager.b(runnable, threadLatch)
            }

            28 -> {
                val traceSection: String = argument as String
                val pieShadowContainer: UploadTask = target as UploadTask
                // Every begin is paired with exactly one Trace.endSection. If run throws and
                // endSection also throws, the second error is attached as suppressed and the
                // original is rethrown.
                TraceSections.begin("JavaUploadDataSinkBase#executeOnExecutor $traceSection running callback")
                try {
                    pieShadowContainer.run()
                } catch (e1: Throwable) {
                    try {
                        Trace.endSection()
                    } catch (e2: Throwable) {
                        e1.addSuppressed(e2)
                    }
                    throw e1
                }
                Trace.endSection()
            }

            else -> {
                val cronetWritableBody: CronetRequest = target as CronetRequest
                val responseInfo: UrlResponseDetails = argument as UrlResponseDetails
                val callback: CallbackExecutor = cronetWritableBody.callbackExecutor
                val currentUrl: String = cronetWritableBody.currentUrl
                // Hands the response details and the request's current URL to the callback
                // executor as a DispatchedCallback, labelled "onRedirectReceived".
                callback.execute(DispatchedCallback(callback, 11, responseInfo, currentUrl), "onRedirectReceived")
            }
        }
    }
}
