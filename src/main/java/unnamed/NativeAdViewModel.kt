package unnamed

import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAd

/**
 * A loaded native ad placed in the workout section list, right after the body-fat section.
 */
class NativeAdViewModel(@JvmField val nativeAd: NativeAd)
