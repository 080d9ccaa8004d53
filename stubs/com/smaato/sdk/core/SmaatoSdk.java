// Stand-in for the Smaato SDK (com.smaato.sdk), not served by the registry. Initialization keeps the settings; no ad is ever filled.
package com.smaato.sdk.core;

import android.app.Application;

public final class SmaatoSdk {
    private static volatile boolean initialized;
    private static volatile String publisherId;
    private static volatile Config config;
    private static volatile boolean gpsEnabled;
    private static volatile boolean coppa;

    private SmaatoSdk() {}

    public static void init(Application application, String publisherId) { init(application, Config.builder().build(), publisherId); }

    /**
     * In this stub init only stores the config and publisher id and sets the flag; the Smaato SDK
     * also sets itself up.
     */
    public static void init(Application application, Config config, String publisherId) {
        SmaatoSdk.config = config;
        SmaatoSdk.publisherId = publisherId;
        initialized = true;
    }

    public static boolean isSmaatoSdkInitialised() { return initialized; }

    public static String getPublisherId() { return publisherId; }

    public static Config getConfig() { return config; }

    public static String getVersion() { return "22.7.1"; }

    public static void setGPSEnabled(boolean enabled) { gpsEnabled = enabled; }

    public static void setCoppa(boolean enabled) { coppa = enabled; }

    public static boolean getCoppa() { return coppa; }
}
