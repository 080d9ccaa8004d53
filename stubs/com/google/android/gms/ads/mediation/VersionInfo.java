// Stand-in for the Google Mobile Ads mediation API (com.google.android.gms.ads, play-services-ads-api),
// not served by the registry; the Smaato AdMob adapter in the sources is written against it.
package com.google.android.gms.ads.mediation;

public class VersionInfo {
    private final int majorVersion, minorVersion, microVersion;

    public VersionInfo(int majorVersion, int minorVersion, int microVersion) {
        this.majorVersion = majorVersion;
        this.minorVersion = minorVersion;
        this.microVersion = microVersion;
    }

    public int getMajorVersion() { return majorVersion; }

    public int getMinorVersion() { return minorVersion; }

    public int getMicroVersion() { return microVersion; }

    @Override
    public String toString() { return majorVersion + "." + minorVersion + "." + microVersion; }
}
