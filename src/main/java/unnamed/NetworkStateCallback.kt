/*
 * Turns connectivity callbacks into tracker updates by posting a NetworkStateRunnable that wraps
 * fusionTracker to the main looper. Availability and loss differ only in the mode they pass.
 */
package unnamed

import android.net.ConnectivityManager
import android.net.Network
import android.os.Handler
import android.os.Looper

class NetworkStateCallback(val fusionTracker: IncludedLayouts) : ConnectivityManager.NetworkCallback() {
    /**
     * Bound to the main looper at construction, so each posted runnable runs on the UI thread
     * whichever thread delivers the callback.
     */
    val handler: Handler = Handler(Looper.getMainLooper())
    
    // mode 0 reports the network as available, mode 1 as lost
    public override fun onAvailable(network: Network) {
        this.handler.post(
            NetworkStateRunnable(
                this@NetworkStateCallback.fusionTracker,
                0
            )
        )
    }

    public override fun onLost(network: Network) {
        this.handler.post(
            NetworkStateRunnable(
                this@NetworkStateCallback.fusionTracker,
                1
            )
        )
    }
}
