package com.smaato.sdk.adapters.admob.nativead;

import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.mediation.UnifiedNativeAdMapper;
import com.smaato.sdk.core.util.Objects;
import com.smaato.sdk.nativead.NativeAdAssets;
import com.smaato.sdk.nativead.NativeAdRenderer;

import java.util.ArrayList;
import java.util.Map;

/**
 * This is UnifiedNativeAdMapper that starts by providing UnifiedNativeAd (to the SDK) with all the assets and then use it for configuration.
 */
public class AdMobUnifiedAdMapper extends UnifiedNativeAdMapper {

    @NonNull
    private final NativeAdRenderer renderer;
    @NonNull
    private final Runnable onTrackViews;

    /**
     * Copies the renderer's assets into the AdMob mapper. An asset that is null is simply not set,
     * so AdMob sees that field as absent.
     */
    public AdMobUnifiedAdMapper(NativeAdRenderer renderer, Runnable onTrackViews) {
        this.renderer = renderer;
        this.onTrackViews = onTrackViews;
        final NativeAdAssets nativeAdAssets = renderer.getAssets();
        Objects.onNotNull(nativeAdAssets.title(), title -> setHeadline(title));
        Objects.onNotNull(nativeAdAssets.text(), text -> setBody(text));
        Objects.onNotNull(nativeAdAssets.rating(), rating -> setStarRating(rating));
        Objects.onNotNull(nativeAdAssets.cta(), cta -> setCallToAction(cta));
        Objects.onNotNull(nativeAdAssets.sponsored(), sponsored -> setAdvertiser(sponsored));
        // setImages is called only when the asset list is non-empty. Images without a drawable are
        // dropped, so the list passed on can still end up empty.
        if (!nativeAdAssets.images().isEmpty()) {
            final ArrayList images = new ArrayList<>();
            for (NativeAdAssets.Image image : nativeAdAssets.images()) {
                if (image.drawable() != null) {
                    images.add(new AdMobNativeImage(image.drawable(), image.uri()));
                }
            }
            this.setImages(images);
        }
        // The icon is set only when both the icon and its drawable exist.
        if (nativeAdAssets.icon() != null && nativeAdAssets.icon().drawable() != null) {
            this.setIcon(new AdMobNativeImage(nativeAdAssets.icon().drawable(), nativeAdAssets.icon().uri()));
        }

        // This flag specifies that you've customized how your ad's assets are displayed and determines if
        // you are overriding Google Mobile Ads SDK click handling. This method should only be called if you're
        // implementing a custom click handling mechanism and if you're displaying all assets that would
        // otherwise be displayed by the Google Mobile Ads SDK.
        this.setOverrideClickHandling(true);

        // This flag specifies that you've customized how your ad's assets are displayed and determines if
        // you are overriding Google Mobile Ads SDK impression handling. This method should only be called if you're
        // tracking impressions by yourself.
        this.setOverrideImpressionRecording(true);
    }

    @Override
    public void trackViews(@NonNull final View containerView, @NonNull final Map<String, View> clickableAssetViews,
                           @NonNull final Map<String, View> nonCachedLazyLoadClickableAssetViews) {
        // Impression and click tracking are handed to the Smaato renderer. This matches the
        // overridden click and impression handling set in the constructor.
        renderer.registerForImpression(containerView);
        renderer.registerForClicks(clickableAssetViews.values());
        // Runs after registration. In SMAAdMobNativeAd this releases any impression that was held
        // back until AdMob attached its views.
        onTrackViews.run();
    }
}
