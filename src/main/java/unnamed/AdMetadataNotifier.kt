/*
 * Reacts to an ad-metadata change by iterating key/value entries and starting one coroutine per
 * entry, each running a notification block built from the callback name, the key cast to String,
 * the value and the bundle.
 */
package unnamed

import android.os.Bundle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.coroutines.EmptyCoroutineContext

class AdMetadataNotifier(
    scope: CoroutineScope,
    callbacks: Map<String, Any>
) : ads_mobile_sdk.uh0(scope, callbacks), AdMetadataListener {
    override suspend fun onAdMetadataChanged(bundle: Bundle) {
        for ((key, value) in b) {
            val notifyBlock =
                ads_mobile_sdk.s2("onAdMetadataChanged", key as String, value, null, bundle)
            // Each entry is notified in its own coroutine on the owner's scope.
            @Suppress("UNCHECKED_CAST")
            val launchBlock = ads_mobile_sdk.o53(notifyBlock, null) as suspend CoroutineScope.() -> Unit
            this.a.launch(EmptyCoroutineContext, block = launchBlock)
        }

    }
}
