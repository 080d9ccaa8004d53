/*
 * Runs one of many small deferred actions chosen by an integer kind, so a single Runnable class
 * can carry work for unrelated library and app components. Each branch casts target and argument
 * to the types its kind expects and forwards them, mostly to a static helper on the target's
 * class. A kind paired with the wrong objects throws ClassCastException when run. Kinds 0 to 28
 * have their own branches, and any other value, negatives included, takes the final branch, which
 * hashes a UI tree JSON string and uploads it. Kind 28 and that final branch share the indexer's
 * previousDigest: kind 28 clears it when restarting the timer, and the final branch sets it after
 * a successful upload.
 */
package unnamed

import android.content.Context
import android.content.pm.PackageManager
import android.graphics.SurfaceTexture
import android.graphics.Typeface
import android.os.Bundle
import android.view.Surface

import com.google.android.exoplayer2.SimpleBasePlayer
import com.google.android.exoplayer2.source.ads.AdPlaybackState
import com.google.android.exoplayer2.source.ads.ServerSideAdInsertionMediaSource
import com.google.android.exoplayer2.util.Util
import com.google.android.exoplayer2.video.VideoRendererEventListener
import com.google.android.exoplayer2.video.VideoSize
import com.google.android.exoplayer2.video.spherical.SphericalGLSurfaceView
import com.google.common.collect.ImmutableMap
import com.google.common.util.concurrent.ListenableFuture
import com.google.common.util.concurrent.SettableFuture
import com.google.firebase.crashlytics.internal.metadata.UserMetadata
import com.smaato.sdk.core.mvvm.repository.SmaatoSdkRepository
import com.smaato.sdk.core.util.fi.Consumer
import com.smaato.sdk.rewarded.EventListener
import com.smaato.sdk.rewarded.RewardedRequestError
import com.smaato.sdk.rewarded.viewmodel.RewardedAdEventListenerNotifications
import com.smaato.sdk.video.vast.tracking.VastBeaconTracker
import com.smaato.sdk.video.vast.tracking.VastErrorTracker
import com.smaato.sdk.video.vast.widget.element.VastElementView
import com.solrilin.fitbitandroid.R
import com.solrilin.fitbitandroid.ui.splash.SplashActivity
import com.unity3d.ads.IUnityAdsLoadListener
import com.unity3d.ads.UnityAds
import com.unity3d.services.ads.UnityAdsImplementation
import com.unity3d.services.ads.operation.show.ShowOperationState
import com.unity3d.services.store.core.api.Store

import java.lang.ref.WeakReference
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Locale
import java.util.Timer
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList

import kotlin.text.Charsets

import org.json.JSONException
import org.json.JSONObject

/**
 * kind selects the branch; target and argument are untyped, so the caller must pair each kind with
 * the objects that branch casts to.
 */
class TaskRunnable2(val kind: Int, val target: Any?, val argument: Any?) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val text = target as FontLoadCallback
                text.onFontRetrieved(argument as Typeface)
            }
            // Kinds 1 to 9 do no work of their own beyond unpacking the pair and calling one
            // helper, so the effect runs on whichever thread executes this runnable.
            1 -> {
                val listener = target as EventListener
                RewardedAdEventListenerNotifications.j(
                    listener, argument as RewardedRequestError
                )
            }
            2 -> {
                val notifications = target as RewardedAdEventListenerNotifications
                RewardedAdEventListenerNotifications.i(
                    notifications, argument as Consumer<EventListener>
                )
            }
            3 -> {
                val adInsertionMediaSource = target as ServerSideAdInsertionMediaSource
                ServerSideAdInsertionMediaSource.a(adInsertionMediaSource, argument as ImmutableMap<Any, AdPlaybackState>)
            }
            4 -> {
                val operationState = target as ShowOperationState
                ShowOperationState.b(operationState, argument as String)
            }
            5 -> {
                val operationState = target as ShowOperationState
                ShowOperationState.d(operationState, argument as UnityAds.UnityAdsShowCompletionState)
            }
            6 -> {
                val base = target as SimpleBasePlayer
                SimpleBasePlayer.a(base, argument as ListenableFuture<*>)
            }
            7 -> {
                val smaatoSdkRepository = target as SmaatoSdkRepository
                SmaatoSdkRepository.l(smaatoSdkRepository, argument as List<Any>)
            }
            8 -> {
                val consumerReference = target as Consumer<Int>
                // The bare cast smart-casts argument to Throwable for the next call and throws if
                // it is anything else.
                argument as Throwable
                SmaatoSdkRepository.p(consumerReference, argument)
            }
            9 -> {
                val repository = target as SmaatoSdkRepository
                val consumerReference = argument as Consumer<Unit>
                SmaatoSdkRepository.q(repository, consumerReference)
            }
            10 -> {
                val controller = target as androidx.fragment.app.f
                val operation = argument as androidx.fragment.app.a0
                // The same operation is removed from both collections. A remove on a collection
                // that does not hold it leaves that collection unchanged.
                controller.b.remove(operation)
                controller.c.remove(operation)
            }
            11 -> {
                val sphericalGLSurfaceView = target as SphericalGLSurfaceView
                SphericalGLSurfaceView.b(sphericalGLSurfaceView, argument as SurfaceTexture)
            }
            12 -> {
                val sphericalGLSurfaceView = target as androidx.media3.exoplayer.video.spherical.SphericalGLSurfaceView
                val newSurfaceTexture = argument as SurfaceTexture
                // The old texture and surface are kept so they can be released only after the new
                // pair is installed.
                val oldSurfaceTexture = sphericalGLSurfaceView.g
                val oldSurface = sphericalGLSurfaceView.h
                val newSurface = Surface(newSurfaceTexture)
                sphericalGLSurfaceView.g = newSurfaceTexture
                sphericalGLSurfaceView.h = newSurface
                // Every listener's player is moved to the new surface before the old one is
                // released. CopyOnWriteArrayList iterates a snapshot, so listeners added or
                // removed meanwhile do not break the loop.
                for (listener in sphericalGLSurfaceView.a as CopyOnWriteArrayList<PlayerSurfaceListener>) {
                    listener.player.setVideoOutput(newSurface)
                }
                // Both old values are null the first time a texture arrives, hence the safe calls.
                oldSurfaceTexture?.release()
                oldSurface?.release()
            }
            13 -> {
                // The weak reference lets the activity be collected while this task waits; if it
                // already has been, no navigation happens.
                val weakReference = target as WeakReference<SplashActivity>
                val splashActivity = argument as SplashActivity

                val activity = weakReference.get()
                if (activity != null) {
                    // The intent comes from the argument activity but is started from the
                    // referenced one. The transition is overridden before finish so the fade
                    // applies to this switch.
                    val intent = splashActivity.getNextIntent()
                    activity.startActivity(intent)
                    activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
                    activity.finish()
                }
            }
            14 -> {
                // target may be null here, since it is cast to a nullable Int.
                Store.a(target as Int?, argument as String)
            }
            15 -> {
                val state = target as WorkStarter
                (state.processor as WorkProcessor).enqueueWork(argument as WorkToken, 3)
            }
            16 -> {
                val runnable = target as Runnable
                val waitInfo = argument as CompletionSignal
                // finally marks the signal done even when the runnable throws, so anything waiting
                // on it is released while the exception still propagates.
                try {
                    runnable.run()
                } finally {
                    waitInfo.markDone()
                }
            }
            17 -> {
                val listener = target as IUnityAdsLoadListener
                UnityAdsImplementation.a(listener, argument as String)
            }
            18 -> {
                val manager = target as UserMetadata
                UserMetadata.b(manager, argument as List<String>)
            }
            19 -> {
                val settableFuture = target as SettableFuture<Object>
                Util.a(settableFuture, argument as ListenableFuture<Object>)
            }
            20 -> {
                val tracker = target as VastBeaconTracker
                VastBeaconTracker.a(tracker, argument as Set<String>)
            }
            21 -> {
                val vastElementView = target as VastElementView
                VastElementView.g(vastElementView, argument as String)
            }
            22 -> {
                val tracker = target as VastErrorTracker
                VastErrorTracker.a(tracker, argument as String)
            }
            23 -> {
                val dispatcher = target as VideoRendererEventListener.EventDispatcher
                VideoRendererEventListener.EventDispatcher.f(dispatcher, argument as VideoSize)
            }
            24 -> {
                val holder = target as ListenerHolder
                val videoSize = argument as VideoSizeInfo
                val listener = holder.listener as PlayerSurfaceListener
                val player = listener.player
                // The size is stored on the player before the event is sent, so listeners that
                // read player.videoSize see the new value.
                player.videoSize = videoSize
                player.listeners.sendEvent(25, VideoSizeChangedEvent(videoSize))
            }
            25 -> {
                val dispatcher = target as VideoRendererEventListener.EventDispatcher
                VideoRendererEventListener.EventDispatcher.j(dispatcher, argument as String)
            }
            26 -> {
                val dispatcher = target as VideoRendererEventListener.EventDispatcher
                VideoRendererEventListener.EventDispatcher.b(dispatcher, argument as Exception)
            }
            27 -> {
                val callee = target as ListenerHolder
                val counters = argument as DecoderStatistics
                // Synchronizes with the writers of the statistics
                synchronized(counters) {}
                val listener = callee.listener as PlayerSurfaceListener
                val recorder = listener.player.analyticsRecorder
                // The event time is built for the period currently being read, and the statistics
                // are wrapped with it and dispatched.
                val eventTime = recorder.createEventTime(recorder.periodTracker.readingPeriod)
                val event = TaggedDelegate(eventTime, counters, 15)
                recorder.dispatch(eventTime, 1020, event)
            }
            28 -> {
                val reference = target as UiTreeIndexer
                val timerTask = argument as IndexingTask
                try {
                    // Cancelling any earlier timer keeps a single indexing schedule per indexer.
                    // Clearing previousDigest makes the next tree upload even if it equals the
                    // last one sent.
                    val oldTimer = reference.indexingTimer
                    oldTimer?.cancel()
                    reference.previousDigest = null

                    val timer = Timer()
                    // The first run is immediate and then repeats every 1000 ms. A TimerTask
                    // already scheduled once makes this throw IllegalStateException, which the
                    // empty catch swallows, leaving no timer after the old one was cancelled.
                    timer.scheduleAtFixedRate(timerTask, 0, 1000)
                    reference.indexingTimer = timer
                } catch (e: Exception) {
                }
            }
            else -> {
                // Final branch: target is the raw tree JSON and argument is the indexer whose
                // previousDigest decides whether to upload.
                val rawJson = target as String
                val reference = argument as UiTreeIndexer
                var hashedString: String? = null
                var hashedBytes = rawJson.toByteArray(Charsets.UTF_8)

                var digest: MessageDigest?
                try {
                    // If MD5 is unavailable, hashedString stays null and the tree is uploaded
                    // every time.
                    digest = MessageDigest.getInstance("MD5")
                } catch (e: NoSuchAlgorithmException) {
                    digest = null
                }

                if (digest != null) {
                    digest.update(hashedBytes)
                    hashedBytes = digest.digest()
                    val sb = StringBuilder()
                    for (b in hashedBytes) {
                        // Each byte becomes two lowercase hex digits, high nibble first, with
                        // masking dropping the sign: byte 0xAB (-85) gives "a" then "b". A 16-byte
                        // digest gives 32 characters.
                        sb.append(Integer.toHexString((b.toInt() shr 4) and 0x0F))
                        sb.append(Integer.toHexString(b.toInt() and 0x0F))
                    }
                    hashedString = sb.toString()
                }

                val currentAccessToken = com.facebook.appevents.g.y()
                // Upload the tree unless it matches the last one sent successfully
                if (hashedString == null || hashedString != reference.previousDigest) {
                    val appID = com.facebook.y.b()
                    // The path is the app id followed by "/app_indexing", formatted with
                    // Locale.US.
                    val index = String.format(Locale.US, "%s/app_indexing", appID)

                    val postRequest: com.facebook.g0 = com.facebook.b.A(currentAccessToken, index, null, null)
                    // Any bundle already on the request is reused and extended, and it is assigned
                    // back to d below.
                    val requestParameters = postRequest.d ?: Bundle()

                    requestParameters.putString("tree", rawJson)
                    val context: Context = com.facebook.y.a()
                    // When the package lookup fails, an empty version string is sent.
                    val version: String = try {
                        context.packageManager.getPackageInfo(context.packageName, 0).versionName
                    } catch (e2: PackageManager.NameNotFoundException) {
                        ""
                    }

                    requestParameters.putString("app_version", version)
                    requestParameters.putString("platform", "android")
                    requestParameters.putString("request_type", "app_indexing")
                    // The session id is created on the first upload and reused by later ones, so
                    // all uploads from this process share it.
                    if (AppIndexingState.deviceSessionId == null) {
                        AppIndexingState.deviceSessionId = UUID.randomUUID().toString()
                    }
                    requestParameters.putString("device_session_id", AppIndexingState.deviceSessionId)
                    postRequest.d = requestParameters
                    postRequest.j(CallbackAction(1))

                    val response: com.facebook.j0 = postRequest.c()
                    try {
                        val json: JSONObject? = response.b
                        if (json != null) {
                            // optString returns "" for a missing key and "true" for a boolean
                            // true, so either a string or a boolean true counts as success.
                            val success = "true" == json.optString("success")
                            if (success) {
                                val behavior = com.facebook.l0.APP_EVENTS
                                val message = "Successfully send UI component tree to server"
                                com.facebook.b.w(behavior, UiTreeIndexer.TAG, message)
                                // The digest is recorded only on success, so a failed or rejected
                                // upload is retried with the same tree next time.
                                reference.previousDigest = hashedString
                            }
                            if (json.has("is_app_indexing_enabled")) {
                                // getBoolean throws JSONException if the value cannot be read as a
                                // boolean. The catch below then leaves the enabled flag unchanged.
                                val isEnabled = json.getBoolean("is_app_indexing_enabled")
                                AppIndexingState.isAppIndexingEnabled.set(isEnabled)
                            }
                        } else {
                            val errorMessage = "Error sending UI component tree to Facebook: " + response.c
                        }
                    } catch (e3: JSONException) {
                    }
                }
            }
        }
    }
}
