// Stand-in for the Smaato SDK (com.smaato.sdk), not served by the registry. Only the callback type the app's merged classes implement.
package com.smaato.sdk.core.network;

public final class ConnectionStatusWatcher {
    public interface Callback {
        void onConnectionStateChanged();
    }

    private ConnectionStatusWatcher() {}
}
