/*
 * Defers one of many calls into ad-network, attribution and login code. A DispatchRunnable2
 * captures a target and two arguments, and when a thread or handler runs it, the integer kind
 * picks which call receives them. The fields are fixed at construction, so the same runnable
 * repeats the same call each time it runs. Each branch casts the three values to the types its
 * call needs, so a kind paired with wrongly typed arguments fails with ClassCastException only
 * when run, not when created.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import com.applovin.sdk.AppLovinPostbackListener
import com.appsflyer.internal.AFa1uSDK
import com.appsflyer.internal.AFd1uSDK
import com.appsflyer.internal.AFi1aSDK
import com.appsflyer.internal.AFj1rSDK
import com.facebook.login.CustomTabLoginMethodHandler
import com.facebook.login.LoginClient
import com.facebook.login.NativeAppLoginMethodHandler
import com.inmobi.ads.InMobiAdRequestStatus
import com.ironsource.mediationsdk.ads.nativead.AdapterNativeAdData
import com.ironsource.mediationsdk.adunit.adapter.internal.nativead.AdapterNativeAdViewBinder
import com.ironsource.mediationsdk.impressionData.ImpressionData
import com.ironsource.mediationsdk.impressionData.ImpressionDataListener
import com.moloco.sdk.internal.unity_bridge.MolocoUnityLoadCallback
import com.moloco.sdk.publisher.MolocoAdError
import com.unity3d.mediation.LevelPlayAdError
import com.unity3d.mediation.LevelPlayAdInfo

import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1

class DispatchRunnable2(
    val target: Any?,
    val kind: Int,
    val firstArg: Any?,
    val secondArg: Any?,
) : Runnable {

    /**
     * Takes the String argument before the kind and forwards it as firstArg, so the resulting
     * object is identical to one built with the primary constructor.
     */
    constructor(target: Any?, text: String, kind: Int, second: Any?) : this(target, kind, text, second)

    override fun run() {
        // Kinds 0 to 28 each have their own branch; any other value, negative ones included, falls
        // to the final n7.b call.
        when (kind) {
            0 -> com.applovin.impl.adview.a.n(target as com.applovin.impl.adview.a, firstArg as String, secondArg as String)
            1 -> com.applovin.impl.a1.b(target as com.applovin.impl.a1, firstArg as com.applovin.impl.w0, secondArg as Activity)
            2 -> com.applovin.impl.sdk.network.b.e(target as com.applovin.impl.sdk.network.b, firstArg as com.applovin.impl.sdk.network.d, secondArg as AppLovinPostbackListener)
            3 -> com.ironsource.c7.b(target as com.ironsource.c7, firstArg as com.ironsource.sj, secondArg as com.ironsource.wg)
            4 -> com.inmobi.media.cl.a(target as com.inmobi.media.m1, firstArg as com.inmobi.media.cl, secondArg as InMobiAdRequestStatus)
            5 -> AFa1uSDK.c(target as AFa1uSDK, firstArg as Context, secondArg as Intent)
            // The arguments go over in swapped order, secondArg before firstArg; kinds 25 and 27
            // reorder them in the same way.
            6 -> AFd1uSDK.a(target as AFd1uSDK, secondArg as Throwable, firstArg as String)
            7 -> AFj1rSDK.d(target as AFj1rSDK, firstArg as AFi1aSDK, secondArg as Runnable)
            8 -> (target as CustomTabLoginMethodHandler).run {
                val request = firstArg as LoginClient.Request
                val bundle = secondArg as Bundle
                // If j or the success call to q throws com.facebook.s, q is called again with a
                // null bundle and the exception, so the failure is reported through the same q
                // method.
                try {
                    j(request, bundle)
                    q(request, bundle, null)
                } catch (e: com.facebook.s) {
                    q(request, null, e)
                }
            }
            9 -> (target as NativeAppLoginMethodHandler).run {
                val request = firstArg as LoginClient.Request
                val bundle = secondArg as Bundle
                try {
                    j(request, bundle)
                    r(request, bundle)
                } catch (e: com.facebook.a0) {
                    val cause = e.a
                    q(request, cause.d, cause.a(), cause.b.toString())
                } catch (e: com.facebook.s) {
                    q(request, null, e.message, null)
                }
            }
            // Kinds 10 and 11 both report a load failure with firstArg and the error's text; kind
            // 10 additionally requires the error to be the AdCreateError subtype, or the cast
            // throws.
            10 -> (target as MolocoUnityLoadCallback).onAdLoadFailed(firstArg as String, (secondArg as MolocoAdError.AdCreateError).toString())
            11 -> (target as MolocoUnityLoadCallback).onAdLoadFailed(firstArg as String, (secondArg as MolocoAdError).toString())
            12 -> com.applovin.impl.sdk.d.a(target as com.applovin.impl.sdk.d, firstArg as com.applovin.impl.sdk.ad.b, secondArg as com.applovin.impl.sdk.d.b)
            13 -> com.ironsource.d5.b(target as com.ironsource.d5, firstArg as ImpressionDataListener, secondArg as ImpressionData)
            // The target here is the ad info object, while the el instance arrives as secondArg.
            14 -> com.ironsource.el.q(target as LevelPlayAdInfo, firstArg as LevelPlayAdError, secondArg as com.ironsource.el)
            15 -> com.ironsource.fn.Q(target as com.ironsource.fn, firstArg as AdapterNativeAdData, secondArg as AdapterNativeAdViewBinder)
            16 -> com.applovin.impl.g1.b(target as com.applovin.impl.g1, firstArg as com.applovin.impl.h1, secondArg as AdCallback)
            17 -> com.applovin.impl.g1.a(target as com.applovin.impl.g1, firstArg as List<*>, secondArg as AdCallback)
            18 -> com.applovin.impl.g2.b(target as com.applovin.impl.g2, firstArg as com.applovin.impl.f2, secondArg as List<*>)
            19 -> com.vungle.ads.internal.downloader.h.a(target as com.vungle.ads.internal.downloader.k, firstArg as com.vungle.ads.internal.downloader.h, secondArg as com.vungle.ads.internal.downloader.d)
            20 -> com.applovin.impl.mediation.h.r(target as com.applovin.impl.mediation.h, firstArg as String, secondArg as Runnable)
            21 -> com.applovin.impl.mediation.h.q(target as com.applovin.impl.mediation.h, firstArg as com.applovin.impl.a3, secondArg as Runnable)
            22 -> com.applovin.impl.h4.d(target as com.applovin.impl.h4, firstArg as String, secondArg as Runnable)
            23 -> com.applovin.impl.h4.a(target as com.applovin.impl.h4, firstArg as View, secondArg as List<*>)
            24 -> com.ironsource.hl.i(target as com.ironsource.hl, firstArg as LevelPlayAdError, secondArg as LevelPlayAdInfo)
            25 -> com.ironsource.hl.q(target as Activity, secondArg as com.ironsource.hl, firstArg as String)
            26 -> com.vungle.ads.internal.load.i.a(target as com.vungle.ads.internal.load.j, firstArg as com.vungle.ads.internal.model.i3, secondArg as com.vungle.ads.internal.network.o)
            27 -> com.inmobi.media.m1.a(target as com.inmobi.media.m1, secondArg as com.inmobi.media.xi, firstArg as String)
            // Both arguments are function objects handed over unchanged; kind 27 calls a method of
            // the same name with different argument types.
            28 -> com.inmobi.media.m1.a(target as com.inmobi.media.m1, firstArg as Function0<*>, secondArg as Function1<*, *>)
            else -> com.applovin.impl.n7.b(target as com.applovin.impl.sdk.l, firstArg as String, secondArg as com.applovin.impl.sdk.ad.b)
        }
    }
}
