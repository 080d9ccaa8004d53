// Stand-in for the Google Mobile Ads mediation API (com.google.android.gms.ads, play-services-ads-api),
// not served by the registry; the Smaato AdMob adapter in the sources is written against it.
package com.google.android.gms.ads.mediation;

import android.os.Bundle;

public class MediationConfiguration {
    public static final String CUSTOM_EVENT_SERVER_PARAMETER_FIELD = "parameter";
    private final Bundle serverParameters;

    public MediationConfiguration(Bundle serverParameters) { this.serverParameters = serverParameters; }

    public Bundle getServerParameters() { return serverParameters; }
}
