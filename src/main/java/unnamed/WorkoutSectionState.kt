package unnamed

import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAd

/**
 * The workout sections listed, and the native ad shown after the body-fat section once loaded.
 */
data class WorkoutSectionState(
    val measureTypes: List<MeasureType>,
    val nativeAd: NativeAd? = null
)
