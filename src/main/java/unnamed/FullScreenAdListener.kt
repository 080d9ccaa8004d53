/*
 * Defines lifecycle callbacks for a full-screen ad handler. Only onAttach and onDestroy must be
 * implemented; the other hooks, including the suspending onAdFailedToShow, default to doing
 * nothing.
 */
package unnamed

import android.content.res.Configuration
import com.google.android.libraries.ads.mobile.sdk.common.FullScreenContentError

interface FullScreenAdListener {
    fun onAttach(host: HostFragment)

    fun onDetach() {}

    fun onConfigurationChanged(configuration: Configuration) {}

    fun onCreate() {}

    fun onStart() {}

    fun onResume() {}

    fun onPause() {}

    fun onRestart() {}

    fun onStop() {}

    fun onDestroy()

    suspend fun onAdFailedToShow(error: FullScreenContentError) {}
}
