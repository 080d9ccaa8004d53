// Stand-in for the Smaato SDK (com.smaato.sdk), not served by the registry.
package com.smaato.sdk.core;

import com.smaato.sdk.core.log.LogLevel;

public final class Config {
    private final LogLevel logLevel;
    private final boolean httpsOnly;

    Config(ConfigBuilder b) { logLevel = b.logLevel; httpsOnly = b.httpsOnly; }

    public static ConfigBuilder builder() { return new ConfigBuilder(); }

    public LogLevel getConsoleLogLevel() { return logLevel; }

    public boolean isHttpsOnly() { return httpsOnly; }

    public static final class ConfigBuilder {
        LogLevel logLevel = LogLevel.INFO;
        boolean httpsOnly;

        public ConfigBuilder setLogLevel(LogLevel level) { logLevel = level; return this; }

        public ConfigBuilder setHttpsOnly(boolean httpsOnly) { this.httpsOnly = httpsOnly; return this; }

        /**
         * Ignored in this stub; in the Smaato SDK it switches console logging on or off.
         */
        public ConfigBuilder enableLogging(boolean enabled) { return this; }

        public Config build() { return new Config(this); }
    }
}
