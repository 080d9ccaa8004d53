// Stand-in for com.google.android.ump.ConsentRequestParameters (UMP SDK, not served by the registry).
package com.google.android.ump;

public class ConsentRequestParameters {
    private final boolean tagForUnderAgeOfConsent;
    private final ConsentDebugSettings debugSettings;

    ConsentRequestParameters(Builder b) {
        tagForUnderAgeOfConsent = b.tagForUnderAgeOfConsent;
        debugSettings = b.debugSettings;
    }

    public boolean isTagForUnderAgeOfConsent() { return tagForUnderAgeOfConsent; }

    public ConsentDebugSettings getConsentDebugSettings() { return debugSettings; }

    public static class Builder {
        boolean tagForUnderAgeOfConsent;
        ConsentDebugSettings debugSettings;

        public Builder setTagForUnderAgeOfConsent(boolean tag) { tagForUnderAgeOfConsent = tag; return this; }

        public Builder setConsentDebugSettings(ConsentDebugSettings settings) { debugSettings = settings; return this; }

        public ConsentRequestParameters build() { return new ConsentRequestParameters(this); }
    }
}
