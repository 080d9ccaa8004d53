/*
 * Reacts to configuration changes by passing the activity and a freshly computed
 * layoutSource.a(activity) result to the source's e holder; low-memory callbacks do nothing.
 */
package unnamed

import android.app.Activity
import android.content.ComponentCallbacks
import android.content.res.Configuration

class ConfigChangeListener(
    val layoutSource: androidx.window.layout.a,
    val activity: Activity,
) : ComponentCallbacks {
    override fun onConfigurationChanged(newConfig: Configuration) {
        val lifecycleBus = layoutSource
        // When e is null, the change is ignored.
        val includedLayouts = lifecycleBus.e ?: return
        includedLayouts.update(activity, lifecycleBus.a(activity))
    }

    override fun onLowMemory() = Unit
}
