// Stand-in for the Smaato SDK (com.smaato.sdk), not served by the registry.
package com.smaato.sdk.nativead;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import java.util.Collections;
import java.util.List;

public class NativeAdAssets {
    public static class Image {
        private final Drawable drawable;
        private final Uri uri;

        public Image(Drawable drawable, Uri uri) { this.drawable = drawable; this.uri = uri; }

        public Drawable drawable() { return drawable; }

        public Uri uri() { return uri; }
    }

    private final String title, text, cta, sponsored;
    private final Double rating;
    private final Image icon;
    private final List<Image> images;

    public NativeAdAssets(String title, String text, Double rating, String cta, String sponsored, Image icon, List<Image> images) {
        this.title = title;
        this.text = text;
        this.rating = rating;
        this.cta = cta;
        this.sponsored = sponsored;
        this.icon = icon;
        this.images = images == null ? Collections.emptyList() : images;
    }

    public String title() { return title; }

    public String text() { return text; }

    public Double rating() { return rating; }

    public String cta() { return cta; }

    public String sponsored() { return sponsored; }

    public Image icon() { return icon; }

    public List<Image> images() { return images; }
}
