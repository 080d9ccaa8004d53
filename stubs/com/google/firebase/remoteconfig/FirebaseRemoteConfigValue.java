// Stand-in for Firebase Remote Config (com.google.firebase.remoteconfig), not served by the registry.
// Parses a string value the way the typed getters need.
package com.google.firebase.remoteconfig;

import java.util.Locale;

public class FirebaseRemoteConfigValue {
    private final String value;
    private final int source;

    FirebaseRemoteConfigValue(String value, int source) { this.value = value; this.source = source; }

    public String asString() { return value; }

    public long asLong() {
        if (source == FirebaseRemoteConfig.VALUE_SOURCE_STATIC) return FirebaseRemoteConfig.DEFAULT_VALUE_FOR_LONG;
        try { return Long.parseLong(value.trim()); } catch (NumberFormatException e) {
            throw new IllegalArgumentException("[Value: " + value + "] cannot be converted to a long.", e);
        }
    }

    public double asDouble() {
        if (source == FirebaseRemoteConfig.VALUE_SOURCE_STATIC) return FirebaseRemoteConfig.DEFAULT_VALUE_FOR_DOUBLE;
        try { return Double.parseDouble(value.trim()); } catch (NumberFormatException e) {
            throw new IllegalArgumentException("[Value: " + value + "] cannot be converted to a double.", e);
        }
    }

    public boolean asBoolean() {
        if (source == FirebaseRemoteConfig.VALUE_SOURCE_STATIC) return FirebaseRemoteConfig.DEFAULT_VALUE_FOR_BOOLEAN;
        String v = value.trim().toLowerCase(Locale.ROOT);
        switch (v) {
            case "1": case "true": case "t": case "yes": case "y": case "on": return true;
            case "0": case "false": case "f": case "no": case "n": case "off": case "": return false;
            default: throw new IllegalArgumentException("[Value: " + value + "] cannot be interpreted as a boolean.");
        }
    }

    /**
     * This ignores the source and uses the platform charset, while Remote Config gives an empty
     * array for a static value and encodes others as UTF-8.
     */
    public byte[] asByteArray() { return value.getBytes(); }

    public int getSource() { return source; }
}
