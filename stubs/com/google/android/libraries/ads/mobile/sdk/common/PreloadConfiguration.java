// Stand-in for the next-gen Google Mobile Ads SDK (com.google.android.libraries.ads.mobile.sdk), not
// served by the registry.
package com.google.android.libraries.ads.mobile.sdk.common;

public class PreloadConfiguration {
    private final BaseRequest request;
    private final int bufferSize;

    public PreloadConfiguration(BaseRequest request) { this(request, 1); }

    public PreloadConfiguration(BaseRequest request, int bufferSize) {
        this.request = request;
        this.bufferSize = bufferSize;
    }

    public BaseRequest getRequest() { return request; }

    public int getBufferSize() { return bufferSize; }
}
