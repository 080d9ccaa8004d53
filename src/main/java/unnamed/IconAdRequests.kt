/*
 * Turns an IconAdRequest into an xc2. A ya0 is built from the c field of the x80 held in aq0.c,
 * and the request is stored into its j, k, c and b. The chained calls then receive two native ad
 * requests built with the same settings, lj2.ICON, two false flags and the int argument, and a()
 * and b() end the chain.
 */
package unnamed

import ads_mobile_sdk.aq0
import ads_mobile_sdk.lj2
import ads_mobile_sdk.x80
import ads_mobile_sdk.xc2
import ads_mobile_sdk.ya0
import com.google.android.libraries.ads.mobile.sdk.iconad.IconAdRequest
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAd
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAdRequest
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeRequest

object IconAdRequests {

    @JvmStatic
    fun buildNativeIconAd(request: IconAdRequest, i: Int): xc2 {

        // The cast throws ClassCastException if aq0.c holds anything other than an x80.
        val v = aq0.c.value as x80

        val loader = ya0(
            v.c
        ).apply {
            j = request
            k = request
            c = request
            b = request
        }

        return loader.a(
            NativeAdRequest.Builder(
                request.adUnitId,
                listOf(NativeAd.NativeAdType.NATIVE),
            ).apply {
                if (request.isImageLoadingDisabled) disableImageDownloading()
                setAdChoicesPlacement(request.adChoicesPlacement)
            }.build() as NativeRequest
        ).a(
            NativeAdRequest.Builder(
                request.adUnitId,
                listOf(NativeAd.NativeAdType.NATIVE),
            ).apply {
                if (request.isImageLoadingDisabled) disableImageDownloading()
                setAdChoicesPlacement(request.adChoicesPlacement)
            }.build()
        ).a(
            lj2.ICON
        ).b(
            false,
        ).a(
            false,
        ).a(
            i,
        ).a().b()
    }
}
