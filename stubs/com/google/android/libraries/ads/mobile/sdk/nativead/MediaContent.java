// Stand-in for the next-gen Google Mobile Ads SDK (com.google.android.libraries.ads.mobile.sdk), not
// served by the registry.
package com.google.android.libraries.ads.mobile.sdk.nativead;

import android.graphics.drawable.Drawable;

public class MediaContent {
    private final Drawable mainImage;
    private final float aspectRatio;

    public MediaContent(Drawable mainImage, float aspectRatio) { this.mainImage = mainImage; this.aspectRatio = aspectRatio; }

    public Drawable getMainImage() { return mainImage; }

    public float getAspectRatio() { return aspectRatio; }

    public boolean getHasVideoContent() { return false; }
}
