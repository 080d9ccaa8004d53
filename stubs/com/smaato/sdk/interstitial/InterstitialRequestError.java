// Stand-in for the Smaato SDK (com.smaato.sdk), not served by the registry.
package com.smaato.sdk.interstitial;

public final class InterstitialRequestError {
    private final InterstitialError interstitialError;
    private final String publisherId;
    private final String adSpaceId;

    public InterstitialRequestError(InterstitialError error, String publisherId, String adSpaceId) {
        this.interstitialError = error;
        this.publisherId = publisherId;
        this.adSpaceId = adSpaceId;
    }

    public InterstitialError getInterstitialError() { return interstitialError; }

    public String getPublisherId() { return publisherId; }

    public String getAdSpaceId() { return adSpaceId; }
}
