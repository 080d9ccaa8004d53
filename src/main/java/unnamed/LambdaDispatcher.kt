/*
 * Runs one of thirty unrelated callback bodies, chosen by caseIndex, so that a single Function1
 * type can stand in for many small lambdas. The bodies cover database inserts and upserts, drawing
 * a progress arc, registering lazy-list items, placing native ads into views only while their host
 * is alive, resolving a font by weight with a shared cache, billing and permission glue, recording
 * a shutdown cause, filtering text input, assembling request headers, and relaying ad-SDK events.
 * Each instance fixes target and arg at construction, and invoke supplies p1. Every body casts all
 * three values to the types that case expects. Most bodies return Unit, and cases 6, 7, 11–13 and
 * 21–23 return their delegate's result.
 */
package unnamed

import android.app.Activity
import android.content.res.Resources
import android.database.SQLException
import android.view.LayoutInflater

import androidx.fragment.app.FragmentActivity

import co.solvaza.library.objects.AugmentedSkuDetails

import com.google.accompanist.permissions.MutableMultiplePermissionsState
import com.google.accompanist.permissions.MutableMultiplePermissionsStateKt
import com.google.accompanist.permissions.MutablePermissionState
import com.google.accompanist.permissions.MutablePermissionStateKt
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAd
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAdView
import com.inmobi.ads.AdMetaInfo
import com.inmobi.ads.InMobiAdRequestStatus
import com.inmobi.ads.InMobiNative
import com.inmobi.media.Fk
import com.inmobi.media.Ha
import com.inmobi.media.Uc
import com.inmobi.media.Vf
import com.moloco.sdk.publisher.createAdInfo
import com.solrilin.fitbitandroid.R
import com.solrilin.fitbitandroid.data.local.entities.AlarmModeEntity
import com.solrilin.fitbitandroid.data.local.entities.CustomPortionDBO
import com.solrilin.fitbitandroid.data.local.entities.ScheduledAlarm
import com.solrilin.fitbitandroid.databinding.FragmentExitConfirmDialogBinding
import com.solrilin.fitbitandroid.databinding.FragmentOnboardOneBinding
import com.solrilin.fitbitandroid.databinding.FragmentOnboardThreeBinding
import com.solrilin.fitbitandroid.databinding.FragmentOnboardTwoBinding
import com.solrilin.fitbitandroid.ui.dialog.ExitConfirmDialogFragment
import com.solrilin.fitbitandroid.ui.dialog.LuckyUserDialogFragment
import com.solrilin.fitbitandroid.ui.onboarding.v2.OnboardOneFragment
import com.solrilin.fitbitandroid.ui.onboarding.v2.OnboardThreeFragment
import com.solrilin.fitbitandroid.ui.onboarding.v2.OnboardTwoFragment

import java.time.LocalTime
import java.util.concurrent.CancellationException

/**
 * Single-argument callback that runs one of several captured bodies, chosen by [caseIndex],
 * with [target] and [arg] as the captured values.
 */
class LambdaDispatcher(@JvmField val caseIndex: Int, @JvmField val target: Any?, @JvmField val arg: Any?) :
    Function1<Any?, Any?> {
    /**
     * The casts in each branch are unchecked against caseIndex, so passing a target, arg or p1 of
     * the wrong type for that case throws ClassCastException. Any index outside 0–28, including a
     * negative one, runs the last (else) body.
     */
    override fun invoke(p1: Any?): Any? {
        when (caseIndex) {
            0 -> {
                // Case 0 inserts one scheduled alarm through the builder's alarm adapter on the
                // connection given as p1. It has no return of its own, so the call yields the Unit
                // at the end of invoke.
                val builder = target as BundleBuilder
                val alarm = arg as ScheduledAlarm?
                val conn = p1 as QueryableDatabase?
                (builder.scheduledAlarmAdapter as InsertAdapter).insert(conn, alarm)
            }

            1 -> {
                val builder = target as BundleBuilder
                val alarmMode = arg as AlarmModeEntity?
                val conn = p1 as QueryableDatabase
                // The holder is used as a pair: first is the insert adapter and second is the
                // update adapter for the same entity.
                val openHelperFactory = builder.alarmModeAdapter as OpenHelperFactory
                // Insert; on a unique-constraint conflict, update the existing row instead.
                try {
                    (openHelperFactory.first as InsertAdapter).insert(conn, alarmMode)
                } catch (e: SQLException) {
                    val msg = e.message
                    // A missing message cannot be classified as a constraint conflict, so the
                    // original exception propagates.
                    if (msg == null) {
                        throw e
                    }
                    // "unique" is matched ignoring case, and the two numeric strings are matched
                    // as they stand. For example, "UNIQUE constraint failed: alarm_mode.id" leads
                    // to the update below, while "NOT NULL constraint failed" is rethrown.
                    if (!msg.contains("unique", true) && !msg.contains("2067", false) &&
                        !msg.contains("1555", false)
                    ) {
                        // Any SQL error other than a recognised uniqueness conflict reaches the
                        // caller unchanged, and no update is attempted.
                        throw e
                    }
                    (openHelperFactory.second as UpdateAdapter).update(conn, alarmMode)
                }
            }

            2 -> {
                // Case 2 draws the progress ring. The target supplies the colour, arg holds the
                // progress value, and p1 is the draw scope.
                val segmentation = target as SegmentationBase
                val progress = arg as ProducerState
                val scope = p1 as DrawScopeImpl
                val a = segmentation.progressColor
                val b = segmentation.progressColor
                val c = Color.gradientEnd
                // Three colour stops are built, with the first two equal to the progress colour
                // and the last equal to the gradient end colour.
                val array = arrayOf(
                    Color(a),
                    Color(b),
                    Color(c)
                )
                val linear = ListSerializer.gradient(listOf(*array), 0L, 0L, 14)
                // The progress value is read as a fraction of a full turn, so 0.25 gives a
                // 90-degree sweep and 1.0 a full circle. A non-numeric state value throws
                // ClassCastException here.
                val sweep = (progress.getValue() as Number).toFloat() * 360
                // The stroke width is 10 dp converted to pixels through the scope, so the ring
                // keeps its thickness across screen densities.
                val stroke = StrokeStyle(scope.dpToPx(10), 1, 0.0f, 0, 26)
                // The arc spans the scope's whole draw size and is filled with the gradient brush.
                scope.drawArc(linear, sweep, DrawScopeImpl.adjustedSize(scope.drawSize(), 0L), stroke)
                return Unit
            }

            3 -> {
                // Case 3 inserts a custom portion row using the holder's second member as the
                // insert adapter.
                val holder = target as OpenHelperFactory
                val customPortion = arg as CustomPortionDBO?
                val conn = p1 as QueryableDatabase?
                (holder.second as InsertAdapter).insert(conn, customPortion)
            }

            4 -> {
                // Case 4 adds every current list item to a lazy list as one interval. The final 0
                // passed to ItemKeys and ItemRow marks this variant, and case 25 passes 1.
                val state = target as ProducerState
                val callbacks = arg as ItemCallbacks?
                val scope = p1 as LazyListScopeImpl
                // The state is read once, when the items are registered, so the item count and the
                // key and row lambdas all refer to this snapshot of the list.
                val measured = (state.getValue() as ListUiState).items
                val a2 = measured.size
                val keys = ItemKeys(measured, 0)
                val row = ItemRow(measured, callbacks, state, 0)
                val content = ComposableLambda(-1091073711, row, true)
                // One interval covers all a2 items. An empty list adds an interval of size zero.
                scope.intervals.addInterval(a2, KaplanMeier(keys, content))
            }

            5 -> {
                // Case 5 shows the loaded native ad in the exit-confirmation dialog, or destroys
                // it when the dialog can no longer display it.
                val fragment = target as ExitConfirmDialogFragment
                val binding = arg as FragmentExitConfirmDialogBinding
                val nativeAd = p1 as NativeAd?
                val activity = fragment.activity
                // The ad is shown only while the host activity is not finishing, not being
                // recreated, and the fragment is still added. A null activity passes the first two
                // checks, but an unattached fragment still fails isAdded.
                if (activity == null || !activity.isFinishing) {
                    val activity1 = fragment.activity
                    if ((activity1 == null || !activity1.isChangingConfigurations) && fragment.isAdded) {
                        // A null ad means nothing loaded, so the frame is left as it was.
                        if (nativeAd != null) {
                            try {
                                val inflate = fragment.layoutInflater
                                    .inflate(R.layout.item_native_ads_back, null) as NativeAdView
                                NativeAdBinder.bindExitAd(inflate, nativeAd)
                                // The frame is cleared before the new ad view is added, so
                                // repeated deliveries never stack several ads.
                                binding.adsFrame.removeAllViews()
                                binding.adsFrame.addView(inflate)
                            } catch (e: Exception) {
                                // Failures in inflating or binding are only logged, so the dialog
                                // stays usable without an ad.
                                CommonUtils.logException(e)
                            }
                        }
                        return Unit
                    }
                }
                // This point is reached only when the host cannot show the ad, and the ad is
                // destroyed here so it is released rather than attached to a dying view.
                nativeAd?.destroy()
                return Unit
            }

            6 -> {
                // Case 6 resolves a typeface for the request in arg. Font-list families are
                // matched by weight and loaded through a shared cache, other families go to the
                // platform factory, and any family that is neither throws.
                val holder = target as LazyHolder
                val request = arg as SearchState
                val onAsyncCompletion = p1 as Function1<*, *>
                val listAdapter = holder.listAdapter
                val loader = holder.loader
                val fallback = holder.fallbackTypeface
                val family = request.family
                var result: Any?
                if (family !is FontListFamily) {
                    // A null result here routes the request to the platform fallback further down.
                    result = null
                } else {
                    // Pick the fonts whose weight best matches the requested one.
                    val fonts = family.fonts
                    val weight = request.weight
                    val style = request.style
                    // A first pass keeps fonts whose weight equals the requested one exactly. With
                    // a non-zero style this pass finds nothing and matching moves on.
                    var filtered = ArrayList<Any?>(fonts.size)
                    for (i in 0 until fonts.size) {
                        val font = fonts[i]
                        if ((font as ResourceFont).weight == weight && style == 0) {
                            filtered.add(font)
                        }
                    }
                    if (filtered.isEmpty()) {
                        // With style 0 every font is collected, and otherwise the list stays empty
                        // and the full font list is used as the candidate set.
                        val sameStyle = ArrayList<Any?>(fonts.size)
                        for (i in 0 until fonts.size) {
                            val font = fonts[i] as ResourceFont
                            if (style == 0) {
                                sameStyle.add(font)
                            }
                        }
                        val candidates: List<*> = if (sameStyle.isNotEmpty()) sameStyle else fonts
                        val belowLower = weight.compareWith(FontWeightValue.lowerThreshold)
                        val desired = weight.value
                        // Below the lower threshold, the nearest lighter weight is preferred and
                        // the nearest heavier one is used only when nothing is lighter. For
                        // example, with a desired 300 and candidates 100 and 500, 100 is chosen.
                        // With only 500 and 700, 500 is chosen.
                        if (belowLower < 0) {
                            var below: FontWeightValue? = null
                            var above: FontWeightValue? = null
                            for (i in 0 until candidates.size) {
                                val candidate = (candidates[i] as ResourceFont).weight
                                val value = candidate.value
                                // The scan tracks the largest weight under the target and the
                                // smallest weight over it. A weight equal to the target stops the
                                // scan at once, with both bounds set to it.
                                if (value < desired) {
                                    if (below == null || value > below.value) {
                                        below = candidate
                                    }
                                } else {
                                    if (value <= desired) {
                                        below = candidate
                                        above = below
                                        break
                                    }
                                    if (above == null || value < above.value) {
                                        above = candidate
                                    }
                                }
                            }
                            if (below == null) {
                                below = above
                            }
                            // Every candidate carrying the chosen weight is kept, so several fonts
                            // of that weight, for instance differing in settings, all pass and the
                            // first is loaded later.
                            filtered = ArrayList(candidates.size)
                            for (i in 0 until candidates.size) {
                                val font = candidates[i]
                                if ((font as ResourceFont).weight == below) {
                                    filtered.add(font)
                                }
                            }
                        } else {
                            val upper = FontWeightValue.upperThreshold
                            // Above the upper threshold the preference flips: the nearest heavier
                            // weight wins and the lighter one is used only when nothing is
                            // heavier. For example, if a desired 800 lies above the threshold,
                            // candidates 600 and 900 give 900.
                            if (weight.compareWith(upper) > 0) {
                                var below: FontWeightValue? = null
                                var above: FontWeightValue? = null
                                for (i in 0 until candidates.size) {
                                    val candidate = (candidates[i] as ResourceFont).weight
                                    val value = candidate.value
                                    if (value < desired) {
                                        if (below == null || value > below.value) {
                                            below = candidate
                                        }
                                    } else {
                                        if (value <= desired) {
                                            below = candidate
                                            above = below
                                            break
                                        }
                                        if (above == null || value < above.value) {
                                            above = candidate
                                        }
                                    }
                                }
                                if (above != null) {
                                    below = above
                                }
                                filtered = ArrayList(candidates.size)
                                for (i in 0 until candidates.size) {
                                    val font = candidates[i]
                                    if ((font as ResourceFont).weight == below) {
                                        filtered.add(font)
                                    }
                                }
                            } else {
                                // Between the thresholds, only candidates at or below the upper
                                // threshold are considered first. The nearest heavier weight among
                                // them is preferred, and the nearest lighter one is the fallback.
                                var below: FontWeightValue? = null
                                var above: FontWeightValue? = null
                                for (i in 0 until candidates.size) {
                                    val candidate = (candidates[i] as ResourceFont).weight
                                    if (candidate.value <= upper.value) {
                                        val value = candidate.value
                                        if (value < desired) {
                                            if (below == null || value > below.value) {
                                                below = candidate
                                            }
                                        } else {
                                            if (value <= desired) {
                                                below = candidate
                                                above = below
                                                break
                                            }
                                            if (above == null || value < above.value) {
                                                above = candidate
                                            }
                                        }
                                    }
                                }
                                if (above != null) {
                                    below = above
                                }
                                filtered = ArrayList(candidates.size)
                                for (i in 0 until candidates.size) {
                                    val font = candidates[i]
                                    if ((font as ResourceFont).weight == below) {
                                        filtered.add(font)
                                    }
                                }
                                // When no candidate lies at or below the upper threshold, the
                                // search repeats over candidates at or above it with the same
                                // preference. If that also finds nothing, the fallback typeface is
                                // used below.
                                if (filtered.isEmpty()) {
                                    val upperAgain = FontWeightValue.upperThreshold
                                    var below2: FontWeightValue? = null
                                    var above2: FontWeightValue? = null
                                    for (i in 0 until candidates.size) {
                                        val candidate = (candidates[i] as ResourceFont).weight
                                        if (candidate.value >= upperAgain.value) {
                                            val value = candidate.value
                                            if (value < desired) {
                                                if (below2 == null || value > below2.value) {
                                                    below2 = candidate
                                                }
                                            } else {
                                                if (value <= desired) {
                                                    below2 = candidate
                                                    above2 = below2
                                                    break
                                                }
                                                if (above2 == null || value < above2.value) {
                                                    above2 = candidate
                                                }
                                            }
                                        }
                                    }
                                    if (above2 != null) {
                                        below2 = above2
                                    }
                                    filtered = ArrayList(candidates.size)
                                    for (i in 0 until candidates.size) {
                                        val font = candidates[i]
                                        if ((font as ResourceFont).weight == below2) {
                                            filtered.add(font)
                                        }
                                    }
                                }
                            }
                        }
                    }
                    val cache = listAdapter.cache
                    val pair: Pair<List<*>?, Any?>
                    if (filtered.size > 0) {
                        val font = filtered[0] as ResourceFont
                        // The lookup checks the LRU of loaded typefaces and then the map of
                        // recorded results under one lock, so a concurrent store cannot be seen
                        // half-written.
                        val cached = synchronized(cache.lock) {
                            val key = CacheKey(font)
                            (cache.lru.get(key) as CacheEntry?) ?: (cache.results.get(key) as CacheEntry?)
                        }
                        var typeface: Any?
                        if (cached != null) {
                            // A hit can carry a null value for a font that failed before. The
                            // fallback is then applied below without loading the resource again.
                            typeface = cached.value
                        } else {
                            try {
                                val context = loader.context
                                // The resource is loaded and the font's settings are applied. Any
                                // exception, including a null load that fails the non-null
                                // assertion, yields the request's fallback typeface instead.
                                val platformTypeface = FontResources.load(context, font.resId)!!
                                typeface = TypefaceHelper.applySettings(platformTypeface, font.settings, context)
                            } catch (e: Exception) {
                                typeface = fallback.invoke(request)
                            }
                            val key = CacheKey(font)
                            // Null results go to the results map and real typefaces to the LRU.
                            // Either way the next request for the same font is answered from the
                            // cache.
                            synchronized(cache.lock) {
                                if (typeface == null) {
                                    cache.results.set(key, CacheEntry(null))
                                } else {
                                    cache.lru.put(key, CacheEntry(typeface))
                                }
                            }
                        }
                        // A null typeface, whether freshly loaded or cached, is replaced by the
                        // fallback before synthesis, so synthesize always receives a value from
                        // one of the two sources.
                        val resolved = if (typeface == null) fallback.invoke(request) else typeface
                        pair = Pair(
                            null,
                            TypefaceHelper.synthesize(request.synthesis, resolved, font, request.weight, request.style)
                        )
                    } else {
                        pair = Pair(null, fallback.invoke(request))
                    }
                    val (list1, resolvedTypeface) = pair
                    if (list1 == null) {
                        result = ResolvedTypeface(resolvedTypeface, true)
                    } else {
                        val asyncCache = listAdapter.cache
                        val asyncLoad = AsyncFontLoad(list1, resolvedTypeface, request, asyncCache, onAsyncCompletion, loader)
                        CommonUtils.launch(listAdapter.scope, null, LaunchMode.UNDISPATCHED, FontLoadJob(asyncLoad, null, 10), 1)
                        result = PendingTypeface(asyncLoad)
                    }
                }
                // This branch is reached only when the family is not a font list. A null or
                // default family gets the default face, a generic family is created by its name,
                // and any other family type fails.
                if (result == null) {
                    val platformResolver = holder.platformAdapter.resolver
                    val requestFamily = request.family
                    val requestStyle = request.style
                    val requestWeight = request.weight
                    val fallbackResult: ResolvedTypeface?
                    if (requestFamily != null && requestFamily !is DefaultFamily) {
                        if (requestFamily !is GenericFamily) {
                            fallbackResult = null
                        } else {
                            fallbackResult = ResolvedTypeface(
                                TypefaceFactory.create(requestFamily.name, requestWeight, requestStyle),
                                true
                            )
                        }
                    } else {
                        fallbackResult = ResolvedTypeface(TypefaceFactory.create(null, requestWeight, requestStyle), true)
                    }
                    if (fallbackResult == null) {
                        // A family that neither path can handle ends the lookup with this
                        // exception rather than returning a missing typeface.
                        throw IllegalStateException("Could not load font")
                    }
                    result = fallbackResult
                }
                return result
            }

            // Case 7 forwards all three values to Ha.a and returns its result unchanged.
            7 -> return Ha.a(
                target as Ha,
                arg as Vf,
                p1 as com.inmobi.media.xi
            )

            8 -> {
                val host = target as HandlerHost
                val task = arg as ScheduledTask
                // Case 8 cancels the scheduled task on the host's handler. Removing a task that is
                // not posted has no effect.
                host.handler.removeCallbacks(task)
            }

            9 -> {
                // Case 9 persists the picked time of the given type and then leaves editing mode.
                val viewModel = target as TimePickerViewModel
                val type = arg as TimeType
                val time = p1 as LocalTime
                val scope = ViewModelScopes.scopeOf(viewModel)
                // The save runs on the IO dispatcher inside the view model's scope, so it is
                // cancelled with the view model and does not block the caller.
                CommonUtils.launch(scope, IoDispatchers.io, null, SaveTimeJob(type, viewModel, time, null, 26), 2)
                // Editing ends right after the save is launched, without waiting for the save to
                // finish.
                viewModel.finishEditing()
            }

            10 -> {
                val fragment = target as LuckyUserDialogFragment
                val activity = arg as Activity?
                val details = p1 as AugmentedSkuDetails
                // Case 10 starts the purchase flow for the chosen product through the fragment's
                // billing manager, passing the activity as given even when it is null.
                BillingClientManager.launchBillingFlow(
                    fragment.billingClientManager,
                    activity,
                    details,
                    null,
                    12
                )
                return Unit
            }

            // Cases 11 to 13 forward to the permission library's helpers and return their results.
            // Case 11 handles a map of permission names to their granted flags.
            11 -> return MutableMultiplePermissionsStateKt.b(
                (target as MutableMultiplePermissionsState),
                (arg as Function1<Any?, Unit>),
                (p1 as Map<String, Boolean>)
            )

            12 -> return MutableMultiplePermissionsStateKt.e(
                (target as MutableMultiplePermissionsState),
                (arg as PermissionRequestHandle),
                (p1 as DisposableScope)
            )

            // Case 13 passes a nullable single grant result to the helper.
            13 -> return MutablePermissionStateKt.a(
                (target as MutablePermissionState),
                (arg as Function1<Any?, Unit>),
                (p1 as Boolean?)
            )

            14 -> {
                // Cases 14, 15 and 16 share one body and differ only in the onboarding fragment
                // and binding types. Each shows a native ad in that screen's container.
                val activity = target as FragmentActivity
                val fragment = arg as OnboardOneFragment
                val ad = p1 as NativeAd?
                if (!activity.isDestroyed && !activity.isFinishing && !activity.isChangingConfigurations) {
                    if (ad != null) {
                        // The binding is null once the fragment's view is gone, and in that case
                        // nothing is shown.
                        val binding = fragment.binding as FragmentOnboardOneBinding?
                        if (binding != null) {
                            val nativeAdsContainer = binding.nativeAdsContainer
                            // Old ad views are removed first, so the container never holds more
                            // than one ad.
                            nativeAdsContainer.removeAllViews()
                            val view = LayoutInflater.from(nativeAdsContainer.context)
                                .inflate(R.layout.item_native_ads_onboard, null) as NativeAdView
                            nativeAdsContainer.addView(view)
                            // The ad is bound after its view has been attached to the container.
                            NativeAdBinder.bindOnboardAd(view, ad)
                        }
                    }
                } else {
                    ad?.destroy()
                }
            }

            15 -> {
                // Same handling as case 14, for the third onboarding screen.
                val activity = target as FragmentActivity
                val fragment = arg as OnboardThreeFragment
                val ad = p1 as NativeAd?
                if (!activity.isDestroyed && !activity.isFinishing && !activity.isChangingConfigurations) {
                    if (ad != null) {
                        val binding = fragment.binding as FragmentOnboardThreeBinding?
                        if (binding != null) {
                            val nativeAdsContainer = binding.nativeAdsContainer
                            nativeAdsContainer.removeAllViews()
                            val view = LayoutInflater.from(nativeAdsContainer.context)
                                .inflate(R.layout.item_native_ads_onboard, null) as NativeAdView
                            nativeAdsContainer.addView(view)
                            NativeAdBinder.bindOnboardAd(view, ad)
                        }
                    }
                } else {
                    ad?.destroy()
                }
            }

            16 -> {
                // Same handling as case 14, for the second onboarding screen.
                val activity = target as FragmentActivity
                val fragment = arg as OnboardTwoFragment
                val ad = p1 as NativeAd?
                if (!activity.isDestroyed && !activity.isFinishing && !activity.isChangingConfigurations) {
                    if (ad != null) {
                        val binding = fragment.binding as FragmentOnboardTwoBinding?
                        if (binding != null) {
                            val nativeAdsContainer = binding.nativeAdsContainer
                            nativeAdsContainer.removeAllViews()
                            val view = LayoutInflater.from(nativeAdsContainer.context)
                                .inflate(R.layout.item_native_ads_onboard, null) as NativeAdView
                            nativeAdsContainer.addView(view)
                            NativeAdBinder.bindOnboardAd(view, ad)
                        }
                    }
                } else {
                    ad?.destroy()
                }
            }

            17 -> {
                // Case 17 stores the new value in the source before telling the optional listener,
                // so the listener sees state that is already updated.
                val source = target as State1Source
                val listener = arg as DragState?
                source.update(p1)
                listener?.accept(p1)
            }

            18 -> {
                // Case 18 records why the controller shut down and moves it to the ShutDown state,
                // both under the controller's lock.
                val controller = target as ShutdownController
                val localWrapper = arg as Throwable?
                val otherThrowable = p1 as Throwable?
                synchronized(controller.stateLock) {
                    // When both throwables exist, a non-cancellation second one is attached to the
                    // first as suppressed, and a CancellationException is dropped. If the first is
                    // null, the second is ignored and the recorded cause is null.
                    val firstThrowable = localWrapper
                    if (firstThrowable != null) {
                        var secondThrowable = otherThrowable
                        if (secondThrowable != null) {
                            if (secondThrowable is CancellationException) {
                                secondThrowable = null
                            }
                            if (secondThrowable != null) {
                                ExceptionUtils.addSuppressed(firstThrowable, secondThrowable)
                            }
                        }
                    }
                    // The cause is written before the state changes, and both happen inside the
                    // same lock, so a reader holding the lock never sees ShutDown without its
                    // cause.
                    controller.closeCause = firstThrowable
                    val state = controller.state
                    state.updateState(null, ControllerState.ShutDown)
                }
            }

            19 -> {
                // Case 19 filters text input: an empty string, or one that passes regex.d, is
                // stored only when it is shorter than 9 characters. For example, an 8-character
                // string can pass, while a 9-character one is always dropped and the stored value
                // stays as it was.
                val regex = target as Regex
                val state = arg as FloatState
                val string = p1 as String
                if ((string.isEmpty() || regex.d(string)) && string.length < 9) {
                    state.setValue(string)
                }
            }

            20 -> {
                // Case 20 updates the typeface cache under the lock held in holder.first. A
                // cacheable result is stored under its request, and any other result removes the
                // entry so an earlier one is not served again.
                val holder = target as OpenHelperFactory
                val su = arg as SearchState?
                val vu = p1 as TypefaceResult
                synchronized(holder.first as SyncLock) {
                    if (vu.isCacheable()) {
                        (holder.second as LruMap).put(su, vu)
                    } else {
                        (holder.second as LruMap).remove(su)
                    }
                }
                return Unit
            }

            // Cases 21 to 23 each pass target, arg and the native ad to Uc.a and return its
            // result. They differ only in the type of the second argument.
            21 -> return Uc.a(target as Uc, arg as AdMetaInfo, p1 as InMobiNative)

            22 -> return Uc.a(target as Uc, arg as Fk, p1 as InMobiNative)

            23 -> return Uc.a(target as Uc, arg as InMobiAdRequestStatus, p1 as InMobiNative)

            24 -> {
                // Case 24 fills the header builder: the request's own headers are appended before
                // the content's headers.
                val headers = target as RequestHeaders
                val content = arg as RequestContent
                val builder: HeadersBuilderBase = p1 as HeadersBuilder

                builder.appendAll(headers)
                builder.appendAll(content.contentHeaders())
                return Unit
            }

            25 -> {
                // Same as case 4 but with row callbacks and variant 1 passed to ItemKeys and
                // ItemRow.
                val state = target as ProducerState
                val callbacks = arg as RowCallbacks?
                val scope = p1 as LazyListScopeImpl
                val measured = (state.getValue() as ListUiState).items
                val a2 = measured.size
                val keys = ItemKeys(measured, 1)
                val row = ItemRow(measured, callbacks, state, 1)
                val content = ComposableLambda(-1091073711, row, true)
                scope.intervals.addInterval(a2, KaplanMeier(keys, content))
            }

            26 -> {
                // Case 26 ignores p1 and reports a completed rewarded video to the listener, with
                // ad info built from ad.b.
                val listener = target as com.moloco.sdk.internal.publisher.f
                val ad = arg as com.moloco.sdk.internal.publisher.e
                listener.onRewardedVideoCompleted(createAdInfo(ad.b))
                return Unit
            }

            27 -> {
                // Case 27 routes a render event: three event values set the state held in h to
                // true, four others and any event of type c call methods on arg, f and d do
                // nothing, and any other value throws.
                val h1 = (target as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.p).h
                val keepAliveHalfOpen = arg as com.moloco.sdk.internal.publisher.y0
                val event = p1 as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.d
                if (event == com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.b.e) {
                    h1.updateState(null, true)
                } else if (event == com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.b.a) {
                    h1.updateState(null, true)
                } else if (event == com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.b.c) {
                    h1.updateState(null, true)
                } else if (event == com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.b.g) {
                    keepAliveHalfOpen.a(true)
                } else if (event == com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.b.h) {
                    keepAliveHalfOpen.c()
                } else if (event == com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.b.b) {
                    keepAliveHalfOpen.a(false)
                } else if (event == com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.a.a) {
                    keepAliveHalfOpen.b()
                } else if (event is com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.c) {
                    // A c-typed event carries its own flag, and that flag is passed straight
                    // through to arg.
                    keepAliveHalfOpen.a(event.a)
                } else if (event != com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.b.f &&
                    event != com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.b.d
                ) {
                    throw NoMatchingBranchException(0)
                }
                return Unit
            }

            28 -> {
                // Case 28 runs the captured function first and then passes the URL to k, when k is
                // present.
                val wsf = target as Function0<*>
                val k = arg as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.inlineInstall.k?
                val url = p1 as String

                wsf.invoke()
                k?.a(url)
            }

            else -> {
                // The else branch covers every other caseIndex. It rebuilds the window info from
                // the node's layout coordinates and reports it only when it has changed.
                val current = target as com.moloco.sdk.xenoss.sdkdevkit.android.core.services.d
                val onChanged = arg as Function1<com.moloco.sdk.xenoss.sdkdevkit.android.core.services.d, Any?>
                val it = p1 as LayoutNodeCoordinates
                // The button type is carried over from the current value, so only position and
                // size can differ.
                val buttonType = current.a

                // Position and size are converted from pixels to dp.
                val x = PackedOffset.x(it.toRootPosition(0L)).toInt() / Resources.getSystem().displayMetrics.density
                val y = PackedOffset.y(it.toRootPosition(0L)).toInt() / Resources.getSystem().displayMetrics.density
                val position = com.moloco.sdk.xenoss.sdkdevkit.android.core.services.g(x, y)

                // The packed size holds the width in the high 32 bits and the height in the low 32
                // bits. For example, 1080 × 200 px at density 2.75 gives about 392.7 × 72.7 dp.
                val height2 = (it.packedSize() and 0xffffffffL).toInt() / Resources.getSystem().displayMetrics.density
                val width2 = (it.packedSize() shr 32).toInt() / Resources.getSystem().displayMetrics.density
                val screenSize = com.moloco.sdk.xenoss.sdkdevkit.android.core.services.h(width2, height2)
                val windowInfo = com.moloco.sdk.xenoss.sdkdevkit.android.core.services.d(buttonType, position, screenSize)
                // A zero-size node, which is not yet measured, is skipped, and an unchanged value
                // is not reported again, so the callback fires only on real layout changes.
                if (height2 > 0.0f && width2 > 0.0f && windowInfo != current) {
                    onChanged.invoke(windowInfo)
                }
            }
        }
        // Cases without their own return, such as the inserts, the lazy-list registration and the
        // shutdown recording, end here with Unit.
        return Unit
    }
}
