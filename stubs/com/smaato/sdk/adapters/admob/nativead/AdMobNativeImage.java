// Stand-in for the Smaato AdMob adapter library (com.smaato.sdk.adapters.admob), not served by the
// registry; the sources hold part of it, this file one of the classes they call that is missing.
package com.smaato.sdk.adapters.admob.nativead;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import com.google.android.gms.ads.nativead.NativeAd;

public class AdMobNativeImage extends NativeAd.Image {
    private final Drawable drawable;
    private final Uri uri;

    public AdMobNativeImage(Drawable drawable, Uri uri) { this.drawable = drawable; this.uri = uri; }

    @Override
    public Drawable getDrawable() { return drawable; }

    @Override
    public Uri getUri() { return uri; }

    @Override
    public double getScale() { return 1.0; }
}
