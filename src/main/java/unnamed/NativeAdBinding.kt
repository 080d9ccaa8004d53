/*
 * Fills a native-ad row from a loaded NativeAd. It finds the title, content, action and icon views
 * by id and sets the media and headline. Each optional asset view is shown or hidden by whether
 * the ad has that asset, then the text and icon are written. Last, the ad is registered with the
 * media view.
 */
package unnamed

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAd
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAdView
import com.solrilin.fitbitandroid.R

// Moved out of ViewHelpers.kt (an R8-merged facade that stays out of the build) so the native-ad
// item binding compiles.

fun NativeAdView.bindNativeAd(nativeAd: NativeAd) {

    // Only these four asset views are assigned here. Price, store, advertiser and media views keep
    // whatever the view already holds, and the safe calls below skip them when null.
    headlineView = findViewById(R.id.nativeAdsTitle)
    bodyView = findViewById(R.id.nativeAdsContent)
    callToActionView = findViewById(R.id.nativeAdsAction)
    iconView = findViewById(R.id.nativeAdsIcon)

    (headlineView as? TextView)?.text = nativeAd.headline
    mediaView?.mediaContent = nativeAd.mediaContent

    // A missing asset is GONE, not INVISIBLE, so it frees its space. For example, an ad with a
    // null body hides nativeAdsContent.
    this.bodyView?.visibility =
            if (nativeAd.body != null) View.VISIBLE
            else View.GONE

    this.callToActionView?.visibility =
        if (nativeAd.callToAction != null) View.VISIBLE
        else View.GONE

    this.iconView?.visibility =
        if (nativeAd.icon != null) View.VISIBLE
        else View.GONE

    this.priceView?.visibility =
        if (nativeAd.price != null) View.VISIBLE
        else View.GONE

    this.storeView?.visibility =
        if (nativeAd.store != null) View.VISIBLE
        else View.GONE

    this.advertiserView?.visibility =
        if (nativeAd.advertiser != null) View.VISIBLE
        else View.GONE


    (this.bodyView as? TextView)?.text = nativeAd.body
    (this.callToActionView as? TextView)?.text = nativeAd.callToAction
    (this.iconView as? ImageView)?.setImageDrawable(nativeAd.icon?.drawable)

    // The media view is looked up by id here rather than read from mediaView.
    registerNativeAd(nativeAd, findViewById(R.id.media_view))
}
