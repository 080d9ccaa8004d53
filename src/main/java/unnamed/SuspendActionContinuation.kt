/*
 * One suspend lambda class serves thirteen coroutine bodies, and stateIndex picks which one runs.
 * A caller builds a template instance that holds a payload, a Boolean flag and the index. When the
 * coroutine starts, invoke calls create to make a fresh copy bound to the completion continuation,
 * then runs invokeSuspend on that copy. None of the bodies suspends, and each returns Unit. They
 * store a purchase flag, toggle a view's enabled state, set observable values, enable a receiver
 * component, send a viewability script, or decide on the splash screen whether to launch an
 * open-ad timeout coroutine or move straight to the next screen.
 */
package unnamed

import android.app.Activity
import android.content.Context

import androidx.lifecycle.lifecycleScope
import androidx.work.impl.background.systemalarm.RescheduleReceiver
import androidx.work.impl.utils.PackageManagerHelper

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.b0
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.k
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.f
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.videoplayer.i
import com.solrilin.fitbitandroid.R
import com.solrilin.fitbitandroid.databinding.ActivitySplashBinding
import com.solrilin.fitbitandroid.ui.splash.SplashActivity

import java.lang.ref.WeakReference

import kotlin.collections.mutableMapOf
import kotlin.coroutines.Continuation

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The arity 2 passed to super matches Function2: the first argument is the lambda's input and the
 * second is the completion continuation.
 */
class SuspendActionContinuation : SuspendLambda, Function2<Any?, Any?, Any?> {

    /**
     * This index is fixed per instance and copied to every instance that create makes, so a
     * template always yields the same body. Index 12 is reached only through the else branches.
     */
    val stateIndex: Int
    /**
     * This is cast to a type fixed by stateIndex, so a mismatch throws ClassCastException in
     * create or invokeSuspend. For index 1 it is null in the template and is set from the argument
     * in create.
     */
    var payload: Any? = null
    /**
     * For indices 5 to 9 and 12, create overwrites this with the Boolean argument. For the other
     * indices it is copied from the template, and it stays false if no constructor set it.
     */
    var flag: Boolean = false

    /**
     * This leaves flag false. It is used for the bodies whose flag arrives later as the lambda
     * argument.
     */
    constructor(payload: Any, completion: Continuation<Any?>?, stateIndex: Int) :
        super(2, completion) {
        this.stateIndex = stateIndex
        this.payload = payload
    }

    /**
     * This fixes both the payload and the flag up front, for bodies whose argument is a
     * CoroutineScope that the body ignores.
     */
    constructor(payload: Any, flag: Boolean, completion: Continuation<Any?>?, stateIndex: Int) :
        super(2, completion) {
        this.stateIndex = stateIndex
        this.payload = payload
        this.flag = flag
    }

    /**
     * The index is always 1 here; create later fills the payload from the RequestBuilder argument.
     */
    constructor(flag: Boolean, completion: Continuation<Any?>?) :
        super(2, completion) {
        this.stateIndex = 1
        this.flag = flag
    }

    /**
     * The index is always 10 here, with the Activity as the payload.
     */
    constructor(flag: Boolean, activity: Activity, completion: Continuation<Any?>?) :
        super(2, completion) {
        this.stateIndex = 10
        this.flag = flag
        this.payload = activity
    }

    /**
     * This builds a new instance instead of changing this one, so one template can start several
     * coroutines. For example, a template with index 7 and argument true yields a copy whose flag
     * is true and whose payload is the same b0 object.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<*> {
        return when (stateIndex) {
            0 -> SuspendActionContinuation(payload as BillingManager, flag, completion as Continuation<Any?>, 0)
            1 -> SuspendActionContinuation(flag, completion as Continuation<Any?>).also { it.payload = value }
            2 -> SuspendActionContinuation(payload as (Boolean) -> Unit, flag, completion as Continuation<Any?>, 2)
            3 -> SuspendActionContinuation(payload as SwitchableView, flag, completion as Continuation<Any?>, 3)
            4 -> SuspendActionContinuation(payload as SplashActivity, flag, completion as Continuation<Any?>, 4)
            5 -> SuspendActionContinuation(payload as Context, completion as Continuation<Any?>, 5).also { it.flag = value as Boolean }
            6 -> SuspendActionContinuation(payload as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.a0, completion as Continuation<Any?>, 6).also { it.flag = value as Boolean }
            7 -> SuspendActionContinuation(payload as b0, completion as Continuation<Any?>, 7).also { it.flag = value as Boolean }
            8 -> SuspendActionContinuation(payload as k, completion as Continuation<Any?>, 8).also { it.flag = value as Boolean }
            9 -> SuspendActionContinuation(payload as MraidBridgeHolder, completion as Continuation<Any?>, 9).also { it.flag = value as Boolean }
            10 -> SuspendActionContinuation(flag, payload as Activity, completion as Continuation<Any?>)
            11 -> SuspendActionContinuation(payload as i, flag, completion as Continuation<Any?>, 11)
            else -> SuspendActionContinuation(payload as f, completion as Continuation<Any?>, 12).also { it.flag = value as Boolean }
        }
    }

    /**
     * p1 is cast to the input type that the index expects (CoroutineScope, RequestBuilder or
     * Boolean), and a wrong type throws before any body runs. A CoroutineScope argument is passed
     * to create but not used there.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (stateIndex) {
            0 -> (create(p1 as CoroutineScope, p2 as Continuation<*>) as SuspendActionContinuation).invokeSuspend(Unit)
            1 -> (create(p1 as RequestBuilder, p2 as Continuation<*>) as SuspendActionContinuation).invokeSuspend(Unit)
            2 -> (create(p1 as CoroutineScope, p2 as Continuation<*>) as SuspendActionContinuation).invokeSuspend(Unit)
            3 -> (create(p1 as CoroutineScope, p2 as Continuation<*>) as SuspendActionContinuation).invokeSuspend(Unit)
            4 -> (create(p1 as CoroutineScope, p2 as Continuation<*>) as SuspendActionContinuation).invokeSuspend(Unit)
            5, 6, 7, 8, 9 -> (create(p1 as Boolean, p2 as Continuation<*>) as SuspendActionContinuation).invokeSuspend(Unit)
            10 -> (create(p1 as CoroutineScope, p2 as Continuation<*>) as SuspendActionContinuation).invokeSuspend(Unit)
            11 -> (create(p1 as CoroutineScope, p2 as Continuation<*>) as SuspendActionContinuation).invokeSuspend(Unit)
            else -> (create(p1 as Boolean, p2 as Continuation<*>) as SuspendActionContinuation).invokeSuspend(Unit)
        }
    }

    /**
     * The result argument is ignored, and exactly one branch runs before Unit is returned, so the
     * coroutine completes at once.
     */
    override fun invokeSuspend(result: Any?): Any? {
        when (stateIndex) {
            0 -> {
                (payload as BillingManager).preferences.setAppPurchased(flag)
            }
            1 -> {
                (payload as RequestBuilder).let {
                    val key = RequestAttributeKeys.flagKey

                    val value = flag

                    // This passes the flag to the request's attributes under flagKey, wrapped in a
                    // BooleanProvider with 0 as its second argument.
                    it.attributes.getOrCompute(key, BooleanProvider(value, 0))
                }
            }
            2 -> {
                (payload as (Boolean) -> Unit).invoke(flag)
            }
            3 -> {
                (payload as SwitchableView).apply {
                    val value = flag
                    // The listener fires only when the view goes from enabled to disabled with
                    // suppressDisableCallback off. The check runs before isEnabled changes,
                    // because the old state is lost afterwards.
                    if (!value && !suppressDisableCallback && isEnabled) disableListener?.onDisabled()
                    isEnabled = value
                }
            }
            4 -> {
                (payload as SplashActivity).apply {
                    val flag = flag

                    // The banner is shown only to users who have not purchased and only when the
                    // flag is true.
                    if (!appPreference.isAppPurchased && flag) {
                        OptimizedAdsManager.showBanner(
                            optimizedAdsManager,
                            this,
                            (binding as ActivitySplashBinding).linearBanner,
                            "banner_others",
                            mutableMapOf("position" to "Splash"),
                            IndexedCallback(15)
                        )
                    }

                    // If the config value is missing or not a Boolean, this stays false, and the
                    // intent extra below is not read.
                    var doNotShowOpenAds = false
                    try {
                        doNotShowOpenAds = RemoteConfigValues.clientBhvMode.second as Boolean
                    } catch (ex: Exception) {
                    }

                    var clientBehaviorAdsOnOpenModeAck = false
                    if (doNotShowOpenAds) {
                        clientBehaviorAdsOnOpenModeAck = intent?.getBooleanExtra("DO_NOT_SHOW_OPEN_ADS", false) ?: false
                    }

                    // If reading the config fails, this keeps its default of true.
                    var enableFirstAdOnColdStart = true
                    try {
                        enableFirstAdOnColdStart = RemoteConfigValues.enableFirstAdColdStart.second as Boolean
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    val isFirstSession = appPreference.isFirstSession

                    // This stays false for purchased users or when the intent asked to skip open
                    // ads; otherwise a failed config read falls back to true.
                    var openAdsColdStart = false
                    if (!clientBehaviorAdsOnOpenModeAck && !appPreference.isAppPurchased) {
                        try {
                            openAdsColdStart = RemoteConfigValues.startOpenAdColdStart.second as Boolean
                        } catch (e: Exception) {
                            e.printStackTrace()
                            openAdsColdStart = true
                        }
                    }

                    // Suppose openAdsColdStart is true. A first session with
                    // enableFirstAdOnColdStart false goes to the else branch, while any later
                    // session, or a first session with it true, starts the timeout coroutine.
                    if (openAdsColdStart && !(isFirstSession && !enableFirstAdOnColdStart)) {
                        // This default of 3000 is kept when the config value is missing or not a
                        // Number.
                        var timeout = 3000L
                        try {
                            timeout = (RemoteConfigValues.aoaColdStartTimeout.second as Number).toLong()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        // The job is kept in disposable. Because it runs in the lifecycle scope on
                        // the main dispatcher, it is cancelled when the activity is destroyed.
                        disposable = lifecycleScope.launch(Dispatchers.Main, block = TimeoutActionContinuation(timeout, WeakReference(this), this, null, 1)) // launch coroutine

                    } else {
                        // Without the ad path, the splash screen moves on directly, and finish
                        // removes it from the back stack.
                        startActivity(nextIntent)
                        overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
                        finish()
                    }
                }
            }
            5 -> {
                // The RescheduleReceiver component is enabled when flag is true and disabled when
                // it is false.
                PackageManagerHelper.setComponentEnabled(payload as Context, RescheduleReceiver::class.java, flag)
            }
            6 -> {
                (payload as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.a0).a_4.value = flag
            }
            7 -> {
                (payload as b0).w.value = flag
            }
            8 -> {
                (payload as k).g.f("mraidbridge.setIsViewable($flag)")
            }
            9 -> {
                ((payload as MraidBridgeHolder).bridge as com.facebook.f0).b("mraidbridge.setIsViewable($flag)")
            }
            10 -> {
                (payload as Activity).apply {
                    val isResumed = flag
                    // The call runs only when flag is true; a false flag does nothing.
                    if (isResumed) com.facebook.appevents.j.k(this)
                }
            }
            11 -> {
                (payload as i).b(flag)
            }
            else -> {
                (payload as f).run {
                    val h = h_2
                    val info = x
                    // The flag picks the list on x: f when true and e when false. A null list
                    // skips the call.
                    if (flag) info.f?.let { list -> info.k.a(list, null, Integer(A), h) }
                    else info.e?.let { list -> info.k.a(list, null, Integer(A), h) }
                }
            }
        }
        return Unit
    }
}
