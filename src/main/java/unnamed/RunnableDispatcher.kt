/*
 * Runs one action on one stored payload, chosen by taskType, so a single Runnable type can carry
 * many unrelated actions. Each code from 0 to 28 casts payload to the one class its branch
 * expects, so a mismatched payload fails only when run is called. Most branches forward to a
 * single call on the payload. The longer ones load emoji font metadata (7), report foreground
 * state over a Binder transaction (12), and drain a serial task queue (24). The two constructors
 * differ only in argument order and in whether an extra owner is passed.
 */
package unnamed

import android.app.ActivityManager
import android.os.Parcel
import android.os.RemoteException
import android.os.Trace
import android.view.View
import androidx.fragment.app.Fragment
import co.solvaza.library.views.customs.LoadingDSDialog
import com.google.android.exoplayer2.offline.DownloadHelper
import com.google.android.exoplayer2.ui.DefaultTimeBar
import com.google.common.util.concurrent.Futures
import com.google.firebase.firestore.local.IndexBackfiller
import com.google.firebase.installations.FirebaseInstallations
import com.inmobi.ads.InMobiAudio
import com.inmobi.media.E2
import com.inmobi.media.L4
import com.inmobi.media.Lo
import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd
import com.smaato.sdk.core.datacollector.GoogleAdvertisingClientInfo
import com.smaato.sdk.core.util.Objects
import com.smaato.sdk.interstitial.model.csm.InterstitialCsmAdLoader
import com.smaato.sdk.interstitial.view.InterstitialAdActivity
import com.smaato.sdk.interstitial.view.InterstitialAdBaseDelegate
import java.util.concurrent.Future
import java.util.concurrent.RejectedExecutionException

class RunnableDispatcher : Runnable {
    /**
     * Selects the branch in run. Any value outside 0 to 28 falls to the final branch, which casts
     * payload to the loading dialog.
     */
    val taskType: Int
    /**
     * Target of the chosen action. Only type 27 tolerates null, because every other branch casts
     * it to a non-null type.
     */
    val payload: Any?

    // The owner argument is not retained
    constructor(taskType: Int, owner: Any?, payload: Any?) {
        this.taskType = taskType
        this.payload = payload
    }

    /**
     * Gives the same result as the three-argument constructor, with payload first and no owner.
     */
    constructor(payload: Any?, taskType: Int) {
        this.taskType = taskType
        this.payload = payload
    }

    /**
     * Type 7: fetches one font, builds a typeface and emoji metadata from the memory-mapped file,
     * and reports the outcome to loader.callback. cleanUp runs after both success and failure.
     */
    private fun loadEmojiFont() {
        val loader = this.payload as FontMetadataLoader
        // With no callback registered, the whole load is skipped, including the fetch.
        synchronized(loader.lock) {
            if (loader.callback == null) {
                return
            }
        }
        try {
            val fontInfo = loader.retrieveFontInfo()
            val resultCode = fontInfo.resultCode
            if (resultCode == 2) {
                synchronized(loader.lock) {}
            }
            // Any nonzero result code, including 2, aborts the load. The exception thrown here is
            // caught below and goes to onFailed.
            if (resultCode != 0) {
                throw RuntimeException("fetchFonts result is not OK. ($resultCode)")
            }
            val metadataRepo = try {
                // Each Trace.beginSection is paired with an endSection in a finally block, so
                // nested sections close in reverse order even when a step throws.
                Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface")
                val context = loader.context
                val fonts = arrayOf(fontInfo)
                Trace.beginSection(TraceLabels.truncate("TypefaceCompat.createFromFontInfo"))
                val typeface = try {
                    TypefaceCompatHelper.impl.createFromFontInfo(context, fonts, 0)
                } finally {
                    Trace.endSection()
                }
                val buffer = FontFiles.mmap(loader.context, fontInfo.uri)
                // Both the typeface and the mapped buffer are required; if either is null, the
                // load is reported as a failure.
                if (buffer == null || typeface == null) {
                    throw RuntimeException("Unable to open file.")
                }
                try {
                    Trace.beginSection("EmojiCompat.MetadataRepo.create")
                    EmojiMetadataRepo(typeface, MetadataReader.read(buffer))
                } finally {
                    Trace.endSection()
                }
            } finally {
                Trace.endSection()
            }
            // The callback is read again under the lock and is skipped if it is null by then.
            synchronized(loader.lock) {
                loader.callback?.onLoaded(metadataRepo)
            }
            loader.cleanUp()
        } catch (e: Throwable) {
            // Catches every Throwable, including the result-code and file errors above, and passes
            // it to onFailed.
            synchronized(loader.lock) {
                loader.callback?.onFailed(e)
            }
            loader.cleanUp()
        }
    }

    /**
     * Each branch returns right after its one action, except type 9, which throws the payload
     * itself as a PolicyViolation.
     */
    public override fun run() {
        when (this.taskType) {
            0 -> {
                ViewVisibilityUtils.setVisibility(4, this.payload as ArrayList<View>)
                return
            }
            1 -> {
                DefaultTimeBar.b(this.payload as DefaultTimeBar)
                return
            }
            2 -> {
                DownloadHelper.g(this.payload as DownloadHelper)
                return
            }
            3 -> {
                E2.a(this.payload as E2)
                return
            }
            4 -> {
                val message = this.payload as ExternalMessage
                try {
                    synchronized(message) {}
                    try {
                        // markAsProcessed(true) sits in finally, so the message is marked even
                        // when handleMessage throws. A PlaybackFailure is then logged and rethrown
                        // wrapped in a RuntimeException.
                        message.target.handleMessage(message.messageType, message.messagePayload)
                    } finally {
                        message.markAsProcessed(true)
                    }
                    return
                } catch (e: PlaybackFailure) {
                    PlayerLog.error("Unexpected error delivering message on external thread.", e)
                    throw RuntimeException(e)
                }
            }
            5 -> {
                (this.payload as AnimatedProgress).setFraction(0.0f)
                return
            }
            6 -> {
                FirebaseInstallations.d(this.payload as FirebaseInstallations)
                return
            }
            7 -> {
                loadEmojiFont()
                return
            }
            8 -> {
                Fragment.a(this.payload as Fragment)
                return
            }
            9 -> {
                throw (this.payload as PolicyViolation)
            }
            10 -> {
                Futures.b(this.payload as Future<*>)
                return
            }
            11 -> {
                (this.payload as GoogleAdvertisingClientInfo).fetchGAIDandTrackingEnabled()
                return
            }
            12 -> {
                // Type 12: tells a remote callback whether this process counts as in the
                // foreground, using a raw Binder transaction.
                val callback = this.payload as ForegroundCallbackProxy
                var inForeground = 0
                try {
                    val runningAppProcessInfo = ActivityManager.RunningAppProcessInfo()
                    ActivityManager.getMyMemoryState(runningAppProcessInfo)
                    val importance = runningAppProcessInfo.importance
                    // An importance of 100, 125 or 200 sends 1; any other importance sends 0.
                    if (importance == 100 || importance == 125 || importance == 200) {
                        inForeground = 1
                    }
                    val parcel = Parcel.obtain()
                    try {
                        // The token followed by the int flag forms the whole request. It is sent
                        // as transaction code 1 with a null reply parcel, so no answer is read.
                        parcel.writeInterfaceToken("androidx.health.platform.client.impl.sdkservice.IGetIsInForegroundCallback")
                        parcel.writeInt(inForeground)
                        callback.remote.transact(1, parcel, null, 1)
                    } finally {
                        // The parcel is recycled in finally, so it is released even when transact
                        // throws.
                        parcel.recycle()
                    }
                } catch (e: RemoteException) {
                    e.message
                }
                return
            }
            13 -> {
                val presenter = this.payload as VastElementPresenter
                // Clears the pending flag before touching the view. The animation consumer runs
                // only when getView returns non-null.
                presenter.isUpdatePending = false
                val view = presenter.getView()
                val animationHelper = presenter.animationHelper
                Objects.onNotNull(view, AnimationBoundConsumer(animationHelper, 7))
                return
            }
            14 -> {
                InMobiAudio.a(this.payload as InMobiAudio)
                return
            }
            15 -> {
                IndexBackfiller.Scheduler.a(this.payload as IndexBackfiller.Scheduler)
                return
            }
            16 -> {
                (this.payload as InterstitialAdActivity).finish()
                return
            }
            17 -> {
                Objects.onNotNull(((this.payload as InterstitialActivityRef).activity as InterstitialAdActivity).closeButton, ViewConsumer(28))
                return
            }
            18 -> {
                ((this.payload as InterstitialActivityRef).activity as InterstitialAdActivity).onCloseClicked()
                return
            }
            19 -> {
                InterstitialAdBaseDelegate.g(this.payload as InterstitialAdBaseDelegate)
                return
            }
            20 -> {
                (this.payload as InterstitialCsmAdLoader).loadAd()
                return
            }
            21 -> {
                (this.payload as CounterHolder).count++
                return
            }
            22 -> {
                val callback = this.payload as FallbackCallback
                // The trace section is closed on both paths. On failure, an error from endSection
                // is attached as suppressed, so the callback's own exception is the one rethrown.
                TraceSections.begin("Cronet JavaUrlRequest.AsyncUrlRequestCallback#executeOnFallbackExecutor  onFailed running callback")
                try {
                    callback.run()
                } catch (e: Throwable) {
                    try {
                        Trace.endSection()
                    } catch (e1: Throwable) {
                        e.addSuppressed(e1)
                    }
                    throw e
                }
                Trace.endSection()
                return
            }
            23 -> {
                val notification = this.payload as PendingNotification
                try {
                    // Builds the value and notifies the owner's listener under owner.key. A
                    // RuntimeException from either step is discarded.
                    val owner = notification.owner
                    owner.listener.notifyValue(owner.key, notification.createValue())
                } catch (e: RuntimeException) {
                }
                return
            }
            24 -> {
                // Type 24: returns at once if isRunning is already set. Otherwise it takes the
                // first queued task and keeps isRunning true only while a task was taken. All flag
                // changes happen under the tasks lock.
                val executor = this.payload as SerialExecutor
                var runnable: Runnable? = synchronized(executor.tasks) {
                    if (executor.isRunning) {
                        return
                    }
                    val next = executor.tasks.pollFirst() as Runnable?
                    executor.isRunning = next != null
                    next
                }
                // Tasks run outside the lock. After each one, the next task is polled and
                // isRunning is cleared once the deque is empty, which ends the loop.
                while (runnable != null) {
                    try {
                        runnable.run()
                    } catch (e: Throwable) {
                        // When a task throws, the flag is cleared and drainTask is handed to
                        // executor.executor before the error is rethrown. A
                        // RejectedExecutionException from that hand-off is ignored.
                        synchronized(executor.tasks) {
                            executor.isRunning = false
                            try {
                                executor.executor.execute(executor.drainTask)
                            } catch (e1: RejectedExecutionException) {
                            }
                        }
                        throw e
                    }
                    runnable = synchronized(executor.tasks) {
                        val next = executor.tasks.pollFirst() as Runnable?
                        executor.isRunning = next != null
                        next
                    }
                }
                return
            }
            25 -> {
                L4.a(this.payload as L4)
                return
            }
            26 -> {
                LevelPlayNativeAd.c(this.payload as LevelPlayNativeAd)
                return
            }
            // A null payload is allowed here and skips the call.
            27 -> {
                (this.payload as ResultSink?)?.complete(null)
                return
            }
            28 -> {
                Lo.a(this.payload as Lo)
                return
            }
            else -> {
                (this.payload as LoadingDSDialog).e(false)
                return
            }
        }
    }
}
