// Stand-in for the Smaato SDK (com.smaato.sdk), not served by the registry.
package com.smaato.sdk.nativead;

public final class NativeAdRequest {
    private final String adSpaceId, mediationAdapterVersion, mediationNetworkSdkVersion, mediationNetworkName;
    private final boolean shouldReturnUrlsForImageAssets;

    NativeAdRequest(Builder b) {
        adSpaceId = b.adSpaceId;
        mediationAdapterVersion = b.mediationAdapterVersion;
        mediationNetworkSdkVersion = b.mediationNetworkSdkVersion;
        mediationNetworkName = b.mediationNetworkName;
        shouldReturnUrlsForImageAssets = b.shouldReturnUrlsForImageAssets;
    }

    public static Builder builder() { return new Builder(); }

    public String adSpaceId() { return adSpaceId; }

    public boolean shouldReturnUrlsForImageAssets() { return shouldReturnUrlsForImageAssets; }

    public static final class Builder {
        String adSpaceId, mediationAdapterVersion, mediationNetworkSdkVersion, mediationNetworkName;
        boolean shouldReturnUrlsForImageAssets;

        public Builder adSpaceId(String v) { adSpaceId = v; return this; }

        public Builder mediationAdapterVersion(String v) { mediationAdapterVersion = v; return this; }

        public Builder mediationNetworkSdkVersion(String v) { mediationNetworkSdkVersion = v; return this; }

        public Builder mediationNetworkName(String v) { mediationNetworkName = v; return this; }

        public Builder shouldReturnUrlsForImageAssets(boolean v) { shouldReturnUrlsForImageAssets = v; return this; }

        public NativeAdRequest build() {
            if (adSpaceId == null) throw new IllegalStateException("Missing required properties: adSpaceId");
            return new NativeAdRequest(this);
        }
    }
}
