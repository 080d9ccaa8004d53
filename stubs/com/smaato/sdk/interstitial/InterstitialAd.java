// Stand-in for the Smaato SDK (com.smaato.sdk), not served by the registry. No interstitial is ever filled; the class carries the members the code calls.
package com.smaato.sdk.interstitial;

import android.app.Activity;

public abstract class InterstitialAd {
    public abstract String getAdSpaceId();

    public abstract boolean isAvailableForPresentation();

    public abstract void showAd(Activity activity);
}
