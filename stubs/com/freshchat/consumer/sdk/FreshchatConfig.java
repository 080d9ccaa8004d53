// Stand-in for the Freshchat SDK (com.freshchat.consumer.sdk, JitPack), not served by the registry.
package com.freshchat.consumer.sdk;

/**
 * Feature switches are stored and never read, unlike the Freshchat SDK, where they change its chat
 * screens.
 */
public class FreshchatConfig {
    private final String appId;
    private final String appKey;
    private String domain;
    private boolean cameraCaptureEnabled = true;
    private boolean gallerySelectionEnabled = true;
    private boolean responseExpectationEnabled = true;

    public FreshchatConfig(String appId, String appKey) { this.appId = appId; this.appKey = appKey; }

    public String getAppId() { return appId; }

    public String getAppKey() { return appKey; }

    public FreshchatConfig setDomain(String domain) { this.domain = domain; return this; }

    public String getDomain() { return domain; }

    public FreshchatConfig setCameraCaptureEnabled(boolean enabled) { cameraCaptureEnabled = enabled; return this; }

    public FreshchatConfig setGallerySelectionEnabled(boolean enabled) { gallerySelectionEnabled = enabled; return this; }

    public FreshchatConfig setResponseExpectationEnabled(boolean enabled) { responseExpectationEnabled = enabled; return this; }
}
