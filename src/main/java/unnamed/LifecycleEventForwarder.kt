/*
 * Turns each lifecycle callback into coroutine launches, one per entry of the inherited b. Every
 * callback casts the entry key to String and builds a block from the event name, key and value
 * with an event-specific factory. It then wraps that block with o53 and launches it through
 * AppUtils2.launch on a. With no entries, a callback launches nothing.
 */
package unnamed

class LifecycleEventForwarder(scope: LaunchScope, map: Map<*, *>) : ads_mobile_sdk.uh0(scope, map), LifecycleEventListener {

    /**
     * The overrides differ only in the event name and the factory, and onStop uses k0.
     */
    override fun onStop() {
        for (entry in b.entries) {
            val str = "onStop"
            // Keys must be Strings. Any other key throws ClassCastException before its launch,
            // which leaves the later entries unlaunched.
            val key = entry.key as String
            val value = entry.value
            val a = this.a
            val block = ads_mobile_sdk.k0(str, key, value, null)
            AppUtils2.launch(a, kotlin.coroutines.g.a, null, ads_mobile_sdk.o53(block, null), 2)
        }
    }

    /**
     * onStart uses j0.
     */
    override fun onStart() {
        for (entry in b.entries) {
            val str = "onStart"
            val key = entry.key as String
            val value = entry.value
            val a = this.a
            val block = ads_mobile_sdk.j0(str, key, value, null)
            AppUtils2.launch(a, kotlin.coroutines.g.a, null, ads_mobile_sdk.o53(block, null), 2)
        }
    }

    /**
     * onUserLeaveHint uses l0.
     */
    override fun onUserLeaveHint() {
        for (entry in b.entries) {
            val str = "onUserLeaveHint"
            val key = entry.key as String
            val value = entry.value
            val a = this.a
            val block = ads_mobile_sdk.l0(str, key, value, null)
            AppUtils2.launch(a, kotlin.coroutines.g.a, null, ads_mobile_sdk.o53(block, null), 2)
        }
    }

    /**
     * onRestart uses h0.
     */
    override fun onRestart() {
        for (entry in b.entries) {
            val str = "onRestart"
            val key = entry.key as String
            val value = entry.value
            val a = this.a
            val block = ads_mobile_sdk.h0(str, key, value, null)
            AppUtils2.launch(a, kotlin.coroutines.g.a, null, ads_mobile_sdk.o53(block, null), 2)
        }
    }

    /**
     * onCreate uses e0.
     */
    override fun onCreate() {
        for (entry in b.entries) {
            val str = "onCreate"
            val key = entry.key as String
            val value = entry.value
            val a = this.a
            val block = ads_mobile_sdk.e0(str, key, value, null)
            AppUtils2.launch(a, kotlin.coroutines.g.a, null, ads_mobile_sdk.o53(block, null), 2)
        }
    }

    /**
     * onDestroy uses f0.
     */
    override fun onDestroy() {
        for (entry in b.entries) {
            val str = "onDestroy"
            val key = entry.key as String
            val value = entry.value
            val a = this.a
            val block = ads_mobile_sdk.f0(str, key, value, null)
            AppUtils2.launch(a, kotlin.coroutines.g.a, null, ads_mobile_sdk.o53(block, null), 2)
        }
    }

    /**
     * onPause uses g0.
     */
    override fun onPause() {
        for (entry in b.entries) {
            val str = "onPause"
            val key = entry.key as String
            val value = entry.value
            val a = this.a
            val block = ads_mobile_sdk.g0(str, key, value, null)
            AppUtils2.launch(a, kotlin.coroutines.g.a, null, ads_mobile_sdk.o53(block, null), 2)
        }
    }

    /**
     * onResume uses i0.
     */
    override fun onResume() {
        for (entry in b.entries) {
            val str = "onResume"
            val key = entry.key as String
            val value = entry.value
            val a = this.a
            val block = ads_mobile_sdk.i0(str, key, value, null)
            AppUtils2.launch(a, kotlin.coroutines.g.a, null, ads_mobile_sdk.o53(block, null), 2)
        }
    }
}
