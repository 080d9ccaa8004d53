// Stand-in for the next-gen Google Mobile Ads SDK (com.google.android.libraries.ads.mobile.sdk), not
// served by the registry. A WebViewClient that hands H5 ads events to its listener; no ads are served in them.
package com.google.android.libraries.ads.mobile.sdk.h5;

import android.content.Context;
import android.webkit.WebViewClient;

public class H5AdsWebViewClient extends WebViewClient {
    private WebViewClient delegate;
    private final OnH5AdsEventListener listener;

    public H5AdsWebViewClient(Context context, OnH5AdsEventListener listener) { this.listener = listener; }

    public void setDelegateWebViewClient(WebViewClient client) { delegate = client; }

    public WebViewClient getDelegateWebViewClient() { return delegate; }
}
