// Stand-in for com.google.android.ump.ConsentDebugSettings (UMP SDK, not served by the registry).
package com.google.android.ump;

import android.content.Context;
import java.util.ArrayList;
import java.util.List;

public class ConsentDebugSettings {
    public static final class DebugGeography {
        public static final int DEBUG_GEOGRAPHY_DISABLED = 0;
        public static final int DEBUG_GEOGRAPHY_EEA = 1;
        public static final int DEBUG_GEOGRAPHY_NOT_EEA = 2;
        private DebugGeography() {}
    }

    final int geography;
    final List<String> testDeviceIds;

    ConsentDebugSettings(Builder b) { geography = b.geography; testDeviceIds = b.ids; }

    public static class Builder {
        int geography;
        final List<String> ids = new ArrayList<>();

        /**
         * The context is ignored here, while the UMP SDK's builder keeps it to tell whether this
         * device is a listed test device.
         */
        public Builder(Context context) {}

        public Builder setDebugGeography(int geography) { this.geography = geography; return this; }

        public Builder addTestDeviceHashedId(String id) { ids.add(id); return this; }

        public ConsentDebugSettings build() { return new ConsentDebugSettings(this); }
    }
}
