/*
 * Packs many unrelated one-argument callbacks into a single Function1. The constructor fixes a
 * target and a kind. invoke casts target and argument to the types that kind expects and runs that
 * body. The bodies cover serial descriptor building and naming, recomposer shutdown, subscription
 * term text, database setup, state-read recording, purchase-driven UI updates, atomic state
 * replacement and forwarding to helper classes. A kind paired with the wrong target throws
 * ClassCastException at its first cast. Side-effect kinds return Unit; the others return a
 * computed value.
 */
package unnamed

import android.content.Context
import co.solvaza.library.objects.FirstInitResult
import co.solvaza.library.objects.SkuInfo
import com.inmobi.media.He
import com.inmobi.media.N2
import com.inmobi.media.Sh
import com.inmobi.media.W
import com.inmobi.media.Xa
import com.inmobi.media.Y5
import com.inmobi.media.Z
import com.solrilin.fitbitandroid.R
import com.solrilin.fitbitandroid.databinding.FragmentSettingBinding
import com.solrilin.fitbitandroid.databinding.FragmentSyncBinding
import com.solrilin.fitbitandroid.ui.setting.SettingFragment
import com.solrilin.fitbitandroid.ui.splash.SplashActivity
import com.solrilin.fitbitandroid.ui.sync.SyncFragment
import java.time.LocalTime
import java.util.Locale
import kotlin.reflect.KTypeProjection
import kotlin.reflect.KVariance
import kotlinx.serialization.descriptors.SerialDescriptor
import org.json.JSONObject

// One lambda class shared by many call sites; `kind` selects the body to run.
class DispatchingLambda(val target: Any?, val kind: Int) : Function1<Any?, Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val builder = p1 as DescriptorBuilder
                // This replaces the builder's annotations with the serializer's list rather than
                // adding to them.
                builder.annotations = (this.target as AnnotatedSerializer).annotations as List<Annotation>
                return Unit
            }
            1 -> {
                val d = this.target as SerialDescriptor
                val index = p1 as Int
                // Worked example: element 0 named "id" whose descriptor's serialName is
                // "kotlin.Int" gives "id: kotlin.Int".
                return "${d.getElementName(index)}: ${d.getElementDescriptor(index).serialName}"
            }
            2 -> {
                val polymorphic = this.target as PolymorphicDescriptorSource
                val builder = p1 as DescriptorBuilder
                BuiltinSerializers.stringSerializer(StringCompanion.INSTANCE)
                DescriptorBuilder.element(builder, "type", StringSerializer.descriptor)
                val simpleName = polymorphic.baseClass.simpleName
                // The "value" element is a contextual descriptor named after the base class. For
                // example, a base class Shape gives "kotlinx.serialization.Polymorphic<Shape>". A
                // null simpleName is concatenated as "null".
                DescriptorBuilder.element(
                    builder,
                    "value",
                    DescriptorFactory.buildSerialDescriptor(
                        "kotlinx.serialization.Polymorphic<" + simpleName + ">",
                        ContextualKind.INSTANCE,
                        arrayOf<SerialDescriptor>()
                    )
                )
                builder.annotations = polymorphic.annotations
                return Unit
            }
            3 -> {
                (this.target as ValueSink).accept(p1)
                return Unit
            }
            4 -> {
                val recomposer = this.target as Disposable
                // The cause is null when the effect job completed normally; it is wrapped either
                // way.
                val cause = p1 as Throwable?
                val cancellationException =
                    ExceptionFactory.createCancellationException("Recomposer effect job completed", cause)
                // Under stateLock, a live runner job moves the phase to ShuttingDown, is cancelled
                // and loses workContinuation. JobCompletionLambda(18, recomposer, cause) then runs
                // when the job completes. Without a runner job, the exception becomes closeCause
                // and the phase goes straight to ShutDown.
                synchronized(recomposer.stateLock) {
                    val job = recomposer.runnerJob
                    if (job != null) {
                        recomposer.stateFlow.updateState(null, RecomposerPhase.ShuttingDown)
                        job.cancel(cancellationException)
                        recomposer.workContinuation = null
                        job.invokeOnCompletion(JobCompletionLambda(18, recomposer, cause))
                    } else {
                        recomposer.closeCause = cancellationException
                        recomposer.stateFlow.updateState(null, RecomposerPhase.ShutDown)
                    }
                }
                return Unit
            }
            5 -> {
                val context = this.target as Context
                val skuInfo = p1 as SkuInfo
                var trialPeriod = skuInfo.trialPeriod
                val isTrial = skuInfo.isTrial
                // Periods like "P7D" keep only their digits
                if (trialPeriod.length == 3) {
                    val result = java.lang.StringBuilder()
                    for (c in trialPeriod) {
                        if (Character.isDigit(c)) {
                            result.append(c)
                        }
                    }
                    trialPeriod = result.toString()
                }
                val lowerCase = trialPeriod.lowercase(Locale.ROOT)
                val lowerCase2 = skuInfo.subscriptionPeriod.lowercase(Locale.ROOT)
                // Worked example: if the price helpers return 4.99 and USD for a "P1M"
                // subscription, str is "4.99 USD per p1m".
                val str = "${PriceUtils.formattedPrice(skuInfo.sku.skuDetails)} ${PriceUtils.currencyCode(skuInfo.sku.skuDetails)} per $lowerCase2"
                // The trial string takes the arguments (trial period, price text); the package
                // string takes (price text, subscription period).
                if (isTrial) {
                    return "${skuInfo.displayName} ${context.getString(R.string.term_text_trial, lowerCase, str)}"
                } else {
                    return "${skuInfo.displayName} ${context.getString(R.string.term_text_package, str, lowerCase2)}"
                }
            }
            // Kind 6 stores the opened database on its config. Kind 7 returns the open helper
            // built from its config.
            6 -> {
                (this.target as DatabaseConfig).database = p1 as SqlDatabase
                return Unit
            }
            7 -> {
                return (this.target as DatabaseOpener).createOpenHelper(p1 as DatabaseOpenConfig)
            }
            8 -> {
                // A null filter accepts every value.
                return (this.target as FilterHolder).filter?.accepts(p1) ?: true
            }
            9 -> {
                val settingFragment = this.target as SettingFragment
                val hasInAppPurchased = (p1 as Boolean)
                // A null binding skips the update; otherwise one of two drawable resources is
                // chosen by the purchase flag.
                val fragmentSettingBinding = settingFragment.d as FragmentSettingBinding?
                if (fragmentSettingBinding != null) {
                    fragmentSettingBinding.imgSettingPremium.setBackgroundResource(
                        if (hasInAppPurchased) {
                            2131231724
                        } else {
                            2131231687
                        }
                    )
                }
                return Unit
            }
            10 -> return Sh.a(this.target as Set<*>, p1 as com.inmobi.media.u4?)
            11 -> {
                val collector = this.target as ObjectMap
                // FlaggedValue items get setFlag(4) before being added; every other value is added
                // unchanged.
                if (p1 is FlaggedValue) {
                    p1.setFlag(4)
                }
                collector.add(p1)
                return Unit
            }
            12 -> {
                val observer = this.target as StateReadObserver
                // The non-null assertions throw if no map or scope is current. The per-scope
                // ReadCountMap is created on the first read and registered in scopeToValues, so
                // later reads in the same scope reuse it.
                synchronized(observer.lock) {
                    val scopeMap = observer.currentMap!!
                    val scope = scopeMap.currentScope!!
                    val token = scopeMap.currentToken
                    var reads = scopeMap.currentScopeReads
                    if (reads == null) {
                        reads = ReadCountMap()
                        scopeMap.currentScopeReads = reads
                        scopeMap.scopeToValues.set(scope, reads)
                    }
                    scopeMap.recordRead(p1, token, scope, reads)
                }
                return Unit
            }
            13 -> {
                val splashActivity = this.target as SplashActivity
                val firstInitResult = p1 as FirstInitResult
                // Ads configuration loads after either a successful or a timed-out first init; any
                // other outcome does nothing.
                if (firstInitResult.isSuccess || firstInitResult.isTimeout) {
                    splashActivity.loadAdsConfig()
                }
                return Unit
            }
            14 -> {
                val syncFragment = this.target as SyncFragment
                val hasInAppPurchased = (p1 as Boolean)
                // Views are removed only when the flag is true; a false value leaves the layout as
                // it is.
                if (hasInAppPurchased) {
                    (syncFragment.d as FragmentSyncBinding?)?.syncLayout?.removeAllViews()
                }
                return Unit
            }
            15 -> {
                (this.target as RequestHolder).jsonElement = p1 as kotlinx.serialization.json.b
                return Unit
            }
            16 -> {
                val tripleSerializers = this.target as TripleSerializers
                val builder = p1 as DescriptorBuilder
                // The order of these calls gives "first", "second" and "third" element indexes 0,
                // 1 and 2.
                DescriptorBuilder.element(builder, "first", tripleSerializers.firstSerializer.descriptor)
                DescriptorBuilder.element(builder, "second", tripleSerializers.secondSerializer.descriptor)
                DescriptorBuilder.element(builder, "third", tripleSerializers.thirdSerializer.descriptor)
                return Unit
            }
            17 -> {
                this.target as KTypeDescriber
                val projection = p1 as KTypeProjection
                // A null variance denotes a star projection.
                if (projection.variance == null) {
                    return "*"
                }
                // Worked example: variance IN with a type rendered as "T" gives "in T", and
                // INVARIANT gives just "T".
                val typeText = (projection.type as? KTypeDescriber)?.asString(true)
                    ?: projection.type.toString()
                return when (projection.variance) {
                    KVariance.INVARIANT -> typeText
                    KVariance.IN -> "in $typeText"
                    KVariance.OUT -> "out $typeText"
                    else -> throw NoBranchMatchedError(0)
                }
            }
            18 -> {
                val repository = this.target as TimeRepository
                val localTime = p1 as LocalTime
                val timeState = repository.timeState
                // This compare-and-set loop retries when another writer changes the value between
                // the read and the set. It replaces whatever holder is current with a new
                // TimeHolder, and the cast throws if the current value is not a TimeHolder.
                do {
                    val current = timeState.value
                    current as TimeHolder
                } while (!timeState.compareAndSet(current, TimeHolder(localTime)))
                return Unit
            }
            19 -> {
                WorkoutSectionViewModel.applySections(this.target as WorkoutSectionViewModel, (p1 as List<*>?), null, 2)
                return Unit
            }
            // Kinds 20 to 28, and any kind value not matched above, pass the cast target and
            // argument to static helpers and return their result unchanged.
            20 -> {
                return Xa.a((this.target as Xa), (p1 as N2?))
            }
            21 -> {
                return Y5.a((this.target as Y5), (p1 as JSONObject?))
            }
            22 -> {
                return Z.a((this.target as Z), (p1 as W?))
            }
            23 -> {
                return com.inmobi.media.c6.a((this.target as com.inmobi.media.c6), (p1 as String?))
            }
            24 -> {
                return com.inmobi.media.d6.a((this.target as com.inmobi.media.d6), (p1 as JSONObject?))
            }
            25 -> {
                return com.inmobi.media.e2.a((this.target as com.inmobi.media.e2), (p1 as com.inmobi.media.i6?))
            }
            26 -> {
                return com.inmobi.media.qe.a((this.target as He), (p1 as Short?))
            }
            27 -> {
                return com.inmobi.media.tf.a((this.target as com.inmobi.media.tf), (p1 as Throwable?))
            }
            28 -> {
                return com.inmobi.media.ub.a((this.target as com.inmobi.media.vb), (p1 as W?))
            }
            else -> {
                return com.ironsource.sdk.controller.v.j(
                    (this.target as com.ironsource.sdk.controller.v),
                    (p1 as com.ironsource.oh?)
                )
            }
        }
    }
}
