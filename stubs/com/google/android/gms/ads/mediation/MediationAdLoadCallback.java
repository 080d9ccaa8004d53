// Stand-in for the Google Mobile Ads mediation API (com.google.android.gms.ads, play-services-ads-api),
// not served by the registry; the Smaato AdMob adapter in the sources is written against it.
package com.google.android.gms.ads.mediation;

import com.google.android.gms.ads.AdError;

public interface MediationAdLoadCallback<MediationAdT, MediationAdCallbackT> {
    MediationAdCallbackT onSuccess(MediationAdT ad);

    void onFailure(AdError adError);

    @Deprecated
    default void onFailure(String error) { onFailure(new AdError(0, error, AdError.UNDEFINED_DOMAIN)); }
}
