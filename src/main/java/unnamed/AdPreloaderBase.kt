package unnamed

import android.util.Log
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong

/**
 * Base of the preloading loaders (banner, native). Work is posted to one background thread, never
 * run inline; a failure is logged under the task's name and does not stop later tasks.
 */
abstract class AdPreloaderBase : AdLoader {

    /** Told when a pending preload first succeeds. */
    fun interface StateListener {
        fun onStateChanged(loaded: Boolean)
    }

    val preloadPending = AtomicBoolean(false)
    val startedAt = AtomicLong(0)
    val lastRequestTime = AtomicLong(0)
    @Volatile
    var listener: StateListener = StateListener { }
    /** The placement the last handed-out ad was shown for. */
    @Volatile
    var placement: String? = null

    abstract fun startPreloading()
    abstract fun stopPreloading()
    abstract fun setEnabled(enabled: Boolean)

    /** Releases the loader's ads; by default through destroyAds. */
    open fun destroy() = destroyAds()
    open fun destroyAds() {}
    open fun isPreloadRequired(): Boolean = false

    fun updatePlacement(placement: String) {
        this.placement = placement
    }

    fun logMessage(message: String) {
        Log.d("AdPreloader", message)
    }

    fun safeRun(name: String, task: Runnable) {
        executor.execute {
            try {
                task.run()
            } catch (e: Exception) {
                Log.w("AdPreloader", name, e)
            }
        }
    }

    override fun startLoading() = startPreloading()
    override fun setActive(active: Boolean) = setEnabled(active)
    override fun release() = destroy()
    override fun preload() = startPreloading()

    companion object {
        private val executor = Executors.newSingleThreadExecutor()
    }
}
