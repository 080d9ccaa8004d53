// Stand-in for the Smaato SDK (com.smaato.sdk), not served by the registry.
package com.smaato.sdk.core.log;

public enum LogDomain { CORE, NETWORK, AD, BANNER, INTERSTITIAL, REWARDED, NATIVE, BROWSER, ADMOB, WIDGET, VAST, RICH_MEDIA }
