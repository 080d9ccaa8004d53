/*
 * Tracks network connectivity through ConnectivityManager. The current state is read on demand,
 * and a callback is registered as the default network callback while tracking is active and
 * unregistered when tracking stops.
 */
package unnamed

import android.content.Context
import android.net.ConnectivityManager

class NetworkStateTracker(
    context: Context,
    taskExecutor: WorkTaskExecutor
) : StateTrackerBase(context, taskExecutor) {

    /**
     * This runs after the base constructor, so appContext already holds whatever the base class
     * assigned to it.
     */
    val connectivityManager: ConnectivityManager = (appContext as Context).getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val networkCallback: NetworkCallbackAdapter

    init {
        this.networkCallback = NetworkCallbackAdapter(this, 2)
    }

    override fun readState(): Any? {
        return ConnectivityUtils.readNetworkState(connectivityManager)
    }

    override fun startTracking() {
        try {
            val logger = ApiHelper.get()
            val tag = ConnectivityUtils.TAG
            logger.javaClass
            connectivityManager.registerDefaultNetworkCallback(networkCallback)
        } catch (ignored: IllegalArgumentException) {
            val logger = ApiHelper.get()
            val tag = ConnectivityUtils.TAG
            logger.javaClass
        } catch (ignored: SecurityException) {
            val logger = ApiHelper.get()
            val tag = ConnectivityUtils.TAG
            logger.javaClass
        }
    }

    override fun stopTracking() {
        try {
            val logger = ApiHelper.get()
            val tag = ConnectivityUtils.TAG
            logger.javaClass
            connectivityManager.unregisterNetworkCallback(networkCallback)
        } catch (ignored: IllegalArgumentException) {
            val logger = ApiHelper.get()
            val tag = ConnectivityUtils.TAG
            logger.javaClass
        } catch (ignored: SecurityException) {
            val logger = ApiHelper.get()
            val tag = ConnectivityUtils.TAG
            logger.javaClass
        }
    }
}
