// Stand-in for the Smaato SDK (com.smaato.sdk), not served by the registry.
package com.smaato.sdk.banner.ad;

public enum AutoReloadInterval {
    DISABLED(0), VERY_SHORT(10), SHORT(30), DEFAULT(60), LONG(90), VERY_LONG(120);

    private final int seconds;

    AutoReloadInterval(int seconds) { this.seconds = seconds; }

    public int getSeconds() { return seconds; }
}
