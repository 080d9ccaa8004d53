/*
 * Packs many unrelated UI, lifecycle and ad callbacks into one Runnable: tag picks the branch when
 * run() executes, and onSkip is cast to that branch's receiver. A tag paired with the wrong object
 * throws ClassCastException at run time, and tags from 29 up, and negatives, fall to the last
 * branch. Most branches are a single call. The branches with logic guard a handler call with a
 * semaphore, dispatch result or error listeners under a lock, and raise pause and stop lifecycle
 * events from two counters.
 */
package unnamed

import android.view.View
import android.widget.ImageView
import co.solvaza.library.base.databinding.LoadingViewDsBinding
import co.solvaza.library.views.customs.LoadingDSDialogNoBinding
import com.applovin.impl.communicator.CommunicatorMessageImpl
import com.applovin.impl.communicator.MessagingServiceImpl
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.applovin.mediation.nativeAds.adPlacer.MaxAdPlacer
import com.google.android.material.motion.MaterialBackOrchestrator
import com.google.android.material.timepicker.MaterialTimePicker
import com.google.firebase.firestore.local.LruGarbageCollector
import com.mbridge.msdk.config.dynamic.baseview.cusview.MoreOfferContainerView
import com.smaato.sdk.adapters.admob.banner.SMAAdMobSmaatoBannerAdapter
import com.smaato.sdk.adapters.admob.interstitial.SMAAdMobSmaatoInterstitialAdapter
import com.smaato.sdk.core.lifecycle.ProcessLifecycleOwner
import com.smaato.sdk.core.locationaware.LocationAwareGdprImpl
import com.smaato.sdk.core.locationaware.LocationAwareLgpdImpl
import com.smaato.sdk.core.openmeasurement.OMWebViewViewabilityTracker
import com.smaato.sdk.nativead.viewmodel.NativeAdViewModel
import com.smaato.sdk.rewarded.model.csm.RewardedCsmAdLoader
import com.smaato.sdk.rewarded.view.RewardedAdDelegate
import com.smaato.sdk.richmedia.mraid.interactor.MraidInteractor
import com.smaato.sdk.richmedia.widget.RichMediaAdContentView
import com.smaato.sdk.richmedia.widget.RichMediaWebView
import java.io.ByteArrayInputStream

class SwitchRunnable(
    val onSkip: Any?,
    val tag: Int
) : Runnable {
    override fun run() {
        when(tag) {
            // btnClose is nullable on the binding, so a missing button is skipped.
            0 -> {
                (onSkip as LoadingViewDsBinding).btnClose?.visibility = View.VISIBLE
            }

            // The nullable cast lets a null onSkip pass with no effect.
            1 -> {
                (onSkip as ImageView?)?.setVisibility(View.VISIBLE)
            }

            2 -> {
                (onSkip as LoadingDSDialogNoBinding).dismissSafely(false)
            }

            3 -> {
                (onSkip as LocationAwareGdprImpl).checkConsentCountry()
            }

            4 -> {
                (onSkip as LocationAwareLgpdImpl).checkConsentCountry()
            }

            5 -> {
                y28.b(onSkip as ByteArrayInputStream)
            }

            6 -> {
                // If o is null, the branch ends before touching the semaphore.
                val task = onSkip as wf4
                val semaphore = task.I
                val handler = task.o
                if(handler == null) return
                try {
                    // acquire may block; the handler runs only while a permit is held, and the
                    // inner finally returns the permit even if q throws.
                    semaphore.acquire()
                    try {
                        handler.q(task.b.b())
                    } finally {
                        semaphore.release()
                    }
                } catch (e: InterruptedException) {
                    // An interrupt during acquire skips the handler and restores the thread's
                    // interrupt flag, so code further up can still see it.
                    Thread.currentThread().interrupt()
                }
            }

            7 -> {
                val holder = onSkip as dg4
                val result = holder.d
                // Nothing happens when d is null; otherwise a non-null a goes to the success
                // listeners, and a null a sends b to the failure listeners.
                if(result != null) {
                    val value = result.a
                    if(value != null) synchronized(
                        holder
                    ) {
                        // The loop runs over a copy taken under the lock, so listeners that add or
                        // remove listeners inside onResult do not disturb it.
                        for(l in ArrayList(holder.a)) {
                            l.onResult(value)
                        }
                    } else {
                        val throwable = result.b
                        synchronized(holder) {
                            val currentListeners = ArrayList(holder.b)
                            // With no failure listeners registered, the error and a message go to
                            // vc4.c, so the error is still reported.
                            if(currentListeners.isEmpty()) {
                                vc4.c(
                                    "Lottie encountered an error but no failure listener was added:",
                                    throwable
                                )
                            } else {
                                for(l in currentListeners) {
                                    l.onResult(throwable)
                                }
                            }
                        }
                    }
                }
            }

            8 -> {
                LruGarbageCollector.GCScheduler.a(onSkip as LruGarbageCollector.GCScheduler)
            }

            9 -> {
                MaterialTimePicker.d(onSkip as MaterialTimePicker)
            }

            10 -> {
                MaxAdPlacer.c(onSkip as MaxAdPlacer)
            }

            11 -> {
                MaxNativeAdView.c(onSkip as MaxNativeAdView)
            }

            12 -> {
                MessagingServiceImpl.d(onSkip as CommunicatorMessageImpl)
            }

            13 -> {
                MoreOfferContainerView.b(onSkip as MoreOfferContainerView)
            }

            14 -> {
                (onSkip as MraidInteractor).handleVisibilityParamsCheck()
            }

            15 -> {
                (onSkip as NativeAdViewModel).launchPrivacyUrl()
            }

            16 -> {
                (onSkip as MaterialBackOrchestrator).startListeningForBackCallbacksWithPriorityOverlay()
            }

            17 -> {
                OMWebViewViewabilityTracker.a(onSkip as OMWebViewViewabilityTracker)
            }

            18 -> {
                (onSkip as fm5).e()
            }

            19 -> {
                val this_ = onSkip as du5
                val lifecycleRegistry = this_.f
                // With b at 0, c is set and ON_PAUSE is sent first; the check below then sends
                // ON_STOP and sets d if a is also 0, so both counters at 0 yield a pause and then
                // a stop in one run.
                if(this_.b == 0) {
                    this_.c = true
                    lifecycleRegistry.f(m64.ON_PAUSE)
                }
                val startCount = this_.a
                // A stop is sent only once c records a pause, whether that pause came from this
                // run or an earlier one.
                if(startCount == 0 && this_.c) {
                    lifecycleRegistry.f(m64.ON_STOP)
                    this_.d = true
                }
            }

            20 -> {
                ProcessLifecycleOwner.c(onSkip as ProcessLifecycleOwner)
            }

            21 -> {
                // The same holder becomes the im5 task's subject and, through its b field, the
                // place the task is handed to.
                val holder = (onSkip as ld6).b
                val task = im5(holder, 6)
                holder.b.a(task)
            }

            22 -> {
                RewardedAdDelegate.l(onSkip as RewardedAdDelegate)
            }

            23 -> {
                (onSkip as ud6).a.rewardedAdDelegate.showAd()
            }

            24 -> {
                (onSkip as RewardedCsmAdLoader).loadAd()
            }

            25 -> {
                RichMediaAdContentView.h(onSkip as RichMediaAdContentView)
            }

            26 -> {
                (onSkip as RichMediaWebView).destroy()
            }

            27 -> {
                te6.a(onSkip as te6)
            }

            28 -> {
                SMAAdMobSmaatoBannerAdapter.a(onSkip as SMAAdMobSmaatoBannerAdapter)
            }

            else -> {
                // Tags 29 and above, and any negative tag, end here, so an unexpected tag shows up
                // as a ClassCastException unless onSkip happens to be this adapter.
                SMAAdMobSmaatoInterstitialAdapter.a(onSkip as SMAAdMobSmaatoInterstitialAdapter)
            }
         }
    }
}
