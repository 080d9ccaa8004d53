/*
 * Packs many unrelated one-argument callbacks into one Function1: the kind fixed at construction
 * picks a branch in invoke, and that branch casts the stored target and the incoming argument to
 * the types it expects. Target, kind and argument must therefore agree, or a cast throws
 * ClassCastException when the callback runs. Branches kept for side effects return Unit, while the
 * rest return a string, a boolean or a helper's result. Any kind outside 0 to 28 falls to the last
 * branch, which binds a loaded native ad into a fragment's views.
 */
package unnamed

import co.solvaza.library.objects.SkuInfo
import com.google.accompanist.permissions.MutableMultiplePermissionsStateKt
import com.google.accompanist.permissions.MutablePermissionState
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAd
import com.inmobi.media.Ek
import com.inmobi.media.Ha
import com.inmobi.media.Kc
import com.inmobi.media.N2
import com.solrilin.fitbitandroid.R
import com.solrilin.fitbitandroid.data.remote.entities.FitbitGoalResponse
import com.solrilin.fitbitandroid.databinding.FragmentLuckyUserDialogBinding
import com.solrilin.fitbitandroid.databinding.FragmentNativeAdBinding
import com.solrilin.fitbitandroid.ui.dialog.LuckyUserDialogFragment
import com.solrilin.fitbitandroid.ui.directstore.oct.DirectStoreOctActivity
import com.solrilin.fitbitandroid.ui.directstore.sept.DirectStoreSeptActivity
import com.solrilin.fitbitandroid.ui.history.water.views.DialogWaterChoosePortionBottomSheet
import com.solrilin.fitbitandroid.ui.onboarding.v2.NativeAdFragment
import android.view.View
import java.time.LocalTime
import kotlin.collections.AbstractCollection
import kotlin.collections.AbstractMap
import kotlin.text.StringsKt

class DispatchingFunction1(@JvmField val target: Any?, @JvmField val kind: Int) :
    Function1<Any?, Any?> {

    /**
     * The third argument is dropped, and kind and target sit in the opposite order from the
     * primary constructor.
     */
    constructor(kind: Int, target: Any?, extra: Any?) : this(target, kind)

    override fun invoke(o1: Any?): Any? {
        when (kind) {
            // Kinds 0, 2, 11, 13, 23 and 27 only cast the target and the argument and return
            // whatever the named static helper gives back.
            0 -> return AbstractCollection.a(this.target as AbstractCollection<*>, o1)
            1 -> {
                val writer = this.target as JsonTreeWriter
                val node = o1 as kotlinx.serialization.json.b
                // Writes the node under the most recently pushed tag; last() throws
                // NoSuchElementException if no tag has been pushed yet.
                writer.putNode(writer.tags.last(), node)
                return Unit
            }

            2 -> return AbstractMap.a(this.target as AbstractMap<*, *>, o1 as Map.Entry<*, *>)
            3 -> {
                val deferredCall = this.target as DeferredCall
                // The argument is cast only to check its type, and the deferred call's own result
                // is returned.
                o1 as CallTrigger
                return deferredCall.call()
            }

            4 -> {
                (this.target as com.moloco.sdk.internal.http.a).invoke(o1 as InstallScope)
                return Unit
            }

            5 -> {
                // Kinds 5, 16, 18, 20 and 28 ignore the argument and act only on the target.
                val task = this.target as CoroutineTask
                task.complete()
                return Unit
            }

            6 -> {
                val sheet = this.target as DialogWaterChoosePortionBottomSheet
                val portion = o1 as WaterPortion?

                sheet.portionListener?.invoke(portion!!)
                sheet.dismissAllowingStateLoss()

                return Unit
            }

            7 -> {
                val activity = this.target as DirectStoreOctActivity
                val skuInfo = o1 as SkuInfo
                var billingClientManager = activity.getBillingClientManager()

                // Starts buying the chosen SKU through the activity's billing manager.
                BillingManager.launchPurchaseFlow(
                    billingClientManager,
                    activity,
                    skuInfo.sku,
                    null,
                    12
                )
                return Unit
            }

            8 -> {
                val keyword = this.target as String
                val skuInfo = o1 as SkuInfo
                val index = DirectStoreSeptActivity.DEFAULT_INDEX
                val item = skuInfo.iapItem?.item
                // An SKU with no iap item yields false without calling the helper; otherwise the
                // helper's answer for the item and the keyword is returned.
                val matches: Boolean? = if (item != null) StringsKt.D(item, keyword, false) else null
                return matches ?: false
            }

            9 -> {
                val model = this.target as TimePickerModel
                val time = o1 as LocalTime
                val state = model.pickedTime
                var current: Any?
                // retry until the state is swapped without a concurrent change
                do {
                    current = state.value
                    // A stored value that is not a PickedTime throws here, so this state must only
                    // ever hold PickedTime values.
                    current as PickedTime
                } while (!state.compareAndSet(current, PickedTime(time)))
                return Unit
            }

            10 -> {
                val command = o1 as TextEditCommand?
                val sb = StringBuilder()
                // the current command is marked with an arrow
                if (this.target === command) {
                    sb.append(" > ")
                } else {
                    sb.append("   ")
                }

                // Text commands report only text length and cursor, so a selected commit prints as
                // " > CommitTextCommand(text.length=5, newCursorPosition=1)" without the typed
                // text itself.
                when (command) {
                    is CommitTextEdit -> {
                        sb.append("CommitTextCommand(text.length=${command.annotatedText.text.length}, newCursorPosition=${command.newCursorPosition})")
                    }

                    is SetComposingTextEdit -> {
                        sb.append("SetComposingTextCommand(text.length=${command.annotatedText.text.length}, newCursorPosition=${command.newCursorPosition})")
                    }

                    is SetComposingRegionEdit, is DeleteSurroundingEdit, is DeleteSurroundingCodePointsEdit, is SetSelectionEdit -> {
                        sb.append(command.toString())
                    }
                    is FinishComposingEdit -> {
                        sb.append("FinishComposingTextCommand()")
                    }

                    is DeleteAllEdit -> {
                        sb.append("DeleteAllCommand()")
                    }
                    else -> {
                        // A null command also lands here and fails the non-null assertion; a
                        // command class with no simple name prints as {anonymous EditCommand}.
                        val simpleName = command!!.javaClass.kotlin.simpleName
                        sb.append("Unknown EditCommand: " + (simpleName ?: "{anonymous EditCommand}"))
                    }
                }

                return sb.toString()
            }

            11 -> return Ek.a(this.target as Ek, o1 as N2)
            12 -> {
                val resolver = this.target as FontResolver
                val query = o1 as TypefaceQuery
                // Resolves a copy of the query with its first field set to null, keeping weight,
                // style, synthesis and cache key, and returns the value of the result.
                return resolver.resolve(
                    TypefaceQuery(null, query.fontWeight, query.fontStyle, query.fontSynthesis, query.cacheKey)
                ).value
            }

            13 -> return Ha.a(this.target as Ha, o1 as com.inmobi.media.bf)
            14 -> {
                val viewModel = this.target as StepGoalViewModel
                val response = o1 as FitbitGoalResponse
                // A missing goals object or step count reaches orZero as null instead of skipping
                // the update.
                viewModel.stepGoal.value = NumberUtils.orZero(response.goals?.steps)
                return Unit
            }

            15 -> {
                val plugin = this.target as ClientPlugin
                val scope = o1 as ClientScope
                // computeIfAbsent creates the installed-plugins map on first use, so later plugins
                // in the same scope add to that one map.
                val installed = scope.attributes.computeIfAbsent(PluginAttributeKeys.INSTALLED_PLUGINS, IndexedLambda(24))
                // Every plugin needs a registered configuration; a missing one fails the non-null
                // assertion before anything is prepared or installed.
                val config = scope.config.pluginConfigurations.get(plugin.key)!!
                val prepared = plugin.prepare(config as Function1<Any?, Unit>)
                plugin.install(prepared, scope)
                // The prepared plugin is recorded only after install returns, so an install that
                // throws leaves no entry.
                installed.put(plugin.key, prepared)
                return Unit
            }

            16 -> {
                val resource = this.target as ReleasableResource
                resource.close()
                return Unit
            }

            17 -> {
                val job = this.target as CompletableCoroutineTask
                val error = o1 as Throwable?
                val logger = EngineLog.LOGGER
                // A failed engine job cancels this job with the error as its cause; a normal
                // finish completes it.
                if (error != null) {
                    logger.trace("Cancelling request because engine Job failed with error: $error")
                    JobCancellation.cancel(job, "Engine failed", error)
                } else {
                    logger.trace("Cancelling request because engine Job completed")
                    job.complete()
                }
                return Unit
            }

            18 -> {
                val resource = this.target as DisposableResource
                resource.dispose()
                return Unit
            }

            19 -> {
                val engine = this.target as ClientEngine
                val error = o1 as Throwable?
                val job = engine.coroutineJob as CompletableCoroutineTask
                // No error completes the engine's job normally; an error completes it through
                // tryComplete with a FailureOutcome carrying that error.
                if (error == null) {
                    job.complete()
                } else {
                    job.tryComplete(FailureOutcome(false, error))
                }
                return Unit
            }

            20 -> {
                val task = this.target as ScopedTask
                task.cancel(null)
                return Unit
            }

            21 -> {
                val list = this.target as List<String>
                // Picks a string cyclically: with three strings, 7 % 3 selects index 1; an empty
                // list throws ArithmeticException, and a negative number gives a negative index
                // that throws.
                return list[(o1 as Int) % list.size]
            }

            22 -> {
                // only the low 32 bits of the packed value are passed on
                (this.target as IntStateCell).updateInt(((o1 as PackedIntSize).packedValue and 0xffffffffL).toInt())
                return Unit
            }

            23 -> return Kc.a(this.target as IntArray, o1 as N2)

            24 -> {
                val listener = this.target as YouTubePlayerListenerAdapter
                val player = o1 as YouTubePlayer
                (player as WebViewYouTubePlayer).addListener(listener)
                return Unit
            }

            25 -> {
                val luckyUserDialogFragment = this.target as LuckyUserDialogFragment
                // The message is set whenever the binding exists, even for a null string, and a
                // null string then also dismisses the dialog.
                val string = o1 as String?
                (luckyUserDialogFragment.binding as FragmentLuckyUserDialogBinding?)?.tvClockMessage?.text =
                    luckyUserDialogFragment.getString(
                        R.string.msg_clock_with,
                        NumberUtils.orEmpty(string),
                    )
                if (string == null) {
                    luckyUserDialogFragment.dismissAllowingStateLoss()
                }
                return Unit
            }

            26 -> return (this.target as IndexMapper).map(o1 as Int?)
            27 -> return MutableMultiplePermissionsStateKt.a(this.target as MutablePermissionState, o1 as Boolean)
            28 -> {
                val holder = this.target as ResultHolder
                holder.setResult(null)
                return Unit
            }

            else -> {
                val fragment = this.target as NativeAdFragment
                // Any arrival, with or without an ad, first cancels the load timeout job.
                val ad = o1 as NativeAd?
                fragment.loadTimeoutJob?.cancel(null)
                val activity = fragment.activity
                // the ad is dropped when the screen is going away
                if (fragment.binding == null || activity != null && (activity.isDestroyed || activity.isFinishing ||
                            activity.isChangingConfigurations)
                ) {
                    // The ad is destroyed here because it will never be registered with a view.
                    ad?.destroy()
                    return Unit
                }
                if (fragment.binding != null) {
                    val viewLifecycleOwner = fragment.viewLifecycleOwner
                    // Starts a follow-up task in a scope taken from the view's lifecycle owner
                    // before the ad views are filled.
                    CoroutineLaunchers.launchDefault(
                        LifecycleScopes.scopeOf(viewLifecycleOwner),
                        null,
                        null,
                        NativeAdFragmentTask(fragment, null, 0),
                        3
                    )
                }
                // The binding is read again before its views are used.
                val binding = fragment.binding as FragmentNativeAdBinding?
                if (binding != null) {
                    // The loading frame is hidden even when no ad arrived, which leaves the ad
                    // views unfilled.
                    binding.frameLoading.visibility = View.GONE
                    if (ad != null) {
                        val nativeAdView = binding.nativeAdView
                        val views = fragment.binding as FragmentNativeAdBinding?
                        if (views != null) {
                            val media = views.adMedia
                            val headline = views.adHeadline
                            val appIcon = views.adAppIcon
                            val callToAction = views.adCallToAction
                            val body = views.adBody
                            nativeAdView.headlineView = headline
                            nativeAdView.bodyView = body
                            nativeAdView.callToActionView = callToAction
                            appIcon.clipToOutline = true
                            nativeAdView.iconView = appIcon
                            headline.text = ad.headline
                            media.mediaContent = ad.mediaContent
                            // Body, call to action and icon are each optional: a missing one is
                            // hidden, and a missing text is also cleared to empty.
                            if (ad.body == null) {
                                body.visibility = View.GONE
                                body.text = ""
                            } else {
                                body.visibility = View.VISIBLE
                                body.text = ad.body
                            }
                            if (ad.callToAction == null) {
                                callToAction.visibility = View.GONE
                                callToAction.text = ""
                            } else {
                                callToAction.visibility = View.VISIBLE
                                callToAction.text = ad.callToAction
                            }
                            if (ad.icon == null) {
                                appIcon.visibility = View.GONE
                            } else {
                                appIcon.visibility = View.VISIBLE
                                appIcon.setImageDrawable(ad.icon!!.drawable)
                            }
                            // Registration comes last, after every asset view is assigned and
                            // filled, and ties the ad to the media view.
                            nativeAdView.registerNativeAd(ad, media)
                        }
                    }
                }
                return Unit
            }
        }
    }
}
