// Stand-in for Firebase Remote Config (com.google.firebase.remoteconfig), not served by the registry.
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigInfo {
    private final long fetchTimeMillis;
    private final int lastFetchStatus;
    private final FirebaseRemoteConfigSettings configSettings;

    FirebaseRemoteConfigInfo(long fetchTimeMillis, int lastFetchStatus, FirebaseRemoteConfigSettings settings) {
        this.fetchTimeMillis = fetchTimeMillis;
        this.lastFetchStatus = lastFetchStatus;
        this.configSettings = settings;
    }

    public long getFetchTimeMillis() { return fetchTimeMillis; }

    public int getLastFetchStatus() { return lastFetchStatus; }

    public FirebaseRemoteConfigSettings getConfigSettings() { return configSettings; }
}
