package unnamed

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import co.solvaza.library.views.directStore.CommonDirectStoreActivity

/**
 * Watches the app's activities once a store screen has set it up: when the app comes back to the
 * foreground on a screen that is not a store, [stateLiveData] emits, and BaseActivity opens the
 * store "at launch". Each emission reaches one observer once.
 */
object ActivityHelper {
    private var registered = false
    private var startedCount = 0

    val stateLiveData = EventLiveData()

    /** A LiveData whose each emission reaches one observer once. */
    class EventLiveData : LiveData<Unit>() {
        private var pending = false

        override fun observe(owner: LifecycleOwner, observer: Observer<in Unit>) {
            super.observe(owner) {
                if (pending) {
                    pending = false
                    observer.onChanged(it)
                }
            }
        }

        fun emit() {
            pending = true
            value = Unit
        }
    }

    fun setup(activity: Activity) {
        if (registered) return
        registered = true
        // The store calling this is already started.
        startedCount = 1
        activity.application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityStarted(activity: Activity) {
                startedCount++
                if (startedCount == 1 && activity !is CommonDirectStoreActivity<*>) {
                    stateLiveData.emit()
                }
            }

            override fun onActivityStopped(activity: Activity) {
                if (startedCount > 0) startedCount--
            }

            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
    }
}
