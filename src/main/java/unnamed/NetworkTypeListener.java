/*
 * Forwards telephony display-info changes to a NetworkTypeObserver, reducing each change to one of
 * two codes.
 */
package unnamed;

import android.telephony.TelephonyCallback;
import android.telephony.TelephonyDisplayInfo;

import androidx.media3.common.util.NetworkTypeObserver;

public final class NetworkTypeListener extends TelephonyCallback implements TelephonyCallback.DisplayInfoListener {
    public final NetworkTypeObserver listener;

    public NetworkTypeListener(NetworkTypeObserver listener) {
        this.listener = listener;
    }

    @Override
    public final void onDisplayInfoChanged(TelephonyDisplayInfo telephonyDisplayInfo) {
        int networkType = telephonyDisplayInfo.getOverrideNetworkType();
        // Override types 3, 4 and 5 send 10 to NetworkTypeObserver.a; every other value, including
        // 0, sends 5.
        boolean isCellular = networkType == 3 || networkType == 4 || networkType == 5;
        NetworkTypeObserver.a(listener, isCellular ? 10 : 5);
    }
}
