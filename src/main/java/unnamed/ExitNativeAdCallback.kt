package unnamed

import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAd
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAdView
import com.solrilin.fitbitandroid.R
import com.solrilin.fitbitandroid.databinding.FragmentExitConfirmDialogBinding
import com.solrilin.fitbitandroid.ui.dialog.ExitConfirmDialogFragment

/**
 * The exit dialog's native-ad callback (LambdaDispatcher case 5, an R8-merged class kept out of the
 * build): the loaded ad is shown in the dialog's ad frame while the dialog is still added and its
 * activity neither finishing nor changing configuration; otherwise the ad is destroyed.
 */
class ExitNativeAdCallback(
    val fragment: ExitConfirmDialogFragment,
    val binding: FragmentExitConfirmDialogBinding
) : (NativeAd?) -> Unit {
    override fun invoke(nativeAd: NativeAd?) {
        val activity = fragment.activity
        if (activity == null || !activity.isFinishing) {
            val activity1 = fragment.activity
            if ((activity1 == null || !activity1.isChangingConfigurations) && fragment.isAdded) {
                if (nativeAd != null) {
                    // An inflate or bind failure is logged and swallowed; the ad is not destroyed.
                    try {
                        val inflate = fragment.layoutInflater
                            .inflate(R.layout.item_native_ads_back, null) as NativeAdView
                        inflate.bindNativeAd(nativeAd)
                        // Clearing first keeps at most one ad view in the frame.
                        binding.adsFrame.removeAllViews()
                        binding.adsFrame.addView(inflate)
                    } catch (e: Exception) {
                        logException(e)
                    }
                }
                return
            }
        }
        nativeAd?.destroy()
    }
}
