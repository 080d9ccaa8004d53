/*
 * Reports version information to the Google Mobile Ads mediation layer and reads the Smaato ad
 * space ID out of an ad request's server parameters. The SDK version is parsed once from a fixed
 * dotted string into a static field when the class loads, while the adapter version is fixed at
 * 1.0.0. Initialization needs no setup and reports success at once, and the static onDestroy hands
 * teardown to DestroyActionsList.
 */
package com.smaato.sdk.adapters.admob;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.ads.mediation.Adapter;
import com.google.android.gms.ads.mediation.InitializationCompleteCallback;
import com.google.android.gms.ads.mediation.MediationAdConfiguration;
import com.google.android.gms.ads.mediation.MediationConfiguration;
import com.google.android.gms.ads.mediation.VersionInfo;
import com.smaato.sdk.core.util.TextUtils;

import java.util.List;
import java.util.Map;

/**
 * Smaato adapter class for AdMob mediation.
 */

public class SMAAdMobAdapter extends Adapter {

    private static final String TAG = "SMAAdMobAdapter";

    private static final VersionInfo SDK_VERSION = createVersionInfo();
    private static final VersionInfo ADAPTER_VERSION = new VersionInfo(1, 0, 0);

    @NonNull
    private static VersionInfo createVersionInfo() {
        try {
            // Splits on a literal dot, so "22.7.1" gives the parts 22, 7 and 1; any parse or index
            // failure falls through to the 0.0.0 version below.
            String[] versionString = "22.7.1".split("\\.");
            final int major = Integer.parseInt(versionString[0]);
            final int minor = Integer.parseInt(versionString[1]);
            final int micro = Integer.parseInt(versionString[2]);
            return new VersionInfo(major, minor, micro);
        } catch (Exception ignored) {
        }
        return new VersionInfo(0,0,0);
    }

    @NonNull
    @Override
    public VersionInfo getVersionInfo() {
        return ADAPTER_VERSION;
    }

    @NonNull
    public VersionInfo getSDKVersionInfo() {
        return SDK_VERSION;
    }

    public static void onDestroy() {
        DestroyActionsList.destroy();
    }

    public @NonNull
    String getSmaatoAdapterVersion(){
        return "22.7.1";
    }

    @Nullable
    public String extractAdspaceId(MediationAdConfiguration mediationAdConfiguration) {
        // The custom event server parameter string is parsed into a map, and the ID is looked up
        // under the adSpaceId key; a missing key yields null, which the Nullable return allows.
        final Map<String, String> parameterMap = TextUtils.parseQueryToCaseInsensitiveMap(
                mediationAdConfiguration.getServerParameters().getString(MediationConfiguration.CUSTOM_EVENT_SERVER_PARAMETER_FIELD));
        return parameterMap.get("adSpaceId");
    }

    @Override
    public void initialize(@NonNull Context context,
        @NonNull InitializationCompleteCallback initializationCompleteCallback,
        @NonNull List<MediationConfiguration> mediationConfigurations) {
        // SMAAdMobAdapter does not require any initialization, call onInitializationSucceeded just as a formality
        initializationCompleteCallback.onInitializationSucceeded();
    }
}
