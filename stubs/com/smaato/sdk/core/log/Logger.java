// Stand-in for the Smaato SDK (com.smaato.sdk), not served by the registry.
package com.smaato.sdk.core.log;

import android.util.Log;

public interface Logger {
    void debug(LogDomain domain, String message, Object... args);

    void info(LogDomain domain, String message, Object... args);

    void warning(LogDomain domain, String message, Object... args);

    void error(LogDomain domain, String message, Object... args);

    /** Writes to logcat under the tag "SmaatoSDK". */
    Logger DEFAULT = new Logger() {
        private String text(LogDomain d, String m, Object... a) { return d + ": " + (a.length == 0 ? m : String.format(m, a)); }
        public void debug(LogDomain d, String m, Object... a) { Log.d("SmaatoSDK", text(d, m, a)); }
        public void info(LogDomain d, String m, Object... a) { Log.i("SmaatoSDK", text(d, m, a)); }
        public void warning(LogDomain d, String m, Object... a) { Log.w("SmaatoSDK", text(d, m, a)); }
        public void error(LogDomain d, String m, Object... a) { Log.e("SmaatoSDK", text(d, m, a)); }
    };
}
