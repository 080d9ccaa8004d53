/*
 * Gives activities the same lifecycle as the binding-based base, but the content comes from the
 * layout resource id returned by getLayoutId. onCreate slides in, sets that layout, subscribes to
 * EventBus, restores holder fragments by key and calls setupView. onSaveInstanceState stores added
 * holder fragments under those keys, onDestroy unregisters from EventBus and finish plays the
 * reverse slide.
 */
package co.solvaza.library.views.base

import android.content.pm.PackageManager
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import co.solvaza.library.R
import android.util.Log
import androidx.activity.result.contract.ActivityResultContracts
import co.solvaza.library.views.customs.LoadingViewNoBinding
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import unnamed.EventBus
import unnamed.EventReceiver
import unnamed.FragmentHolder
import unnamed.LayoutProvider
import kotlin.random.Random

abstract class CommonBaseActivityNoBinding : AppCompatActivity(), LayoutProvider, EventReceiver {
    private val permissionCallbacks = HashMap<Int, (allGranted: Boolean) -> Unit>()

    private val fragmentHolders = HashMap<String, FragmentHolder>()

    private var nextRequestCode = 1

    /**
     * Yields the activity itself on first read.
     */
    val lazyActivityValue = lazy { this }

    /**
     * Registered during construction, as registration before the activity starts requires; results
     * are discarded.
     */
    private val activityLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { }

    // A random key from 65536 up, so it never clashes with a small request code.
    private val busKeyValue = lazy { Random.nextInt(65536, Int.MAX_VALUE) }

    final override val busKey: Int
        get() = (busKeyValue.value as Number).toInt()

    /**
     * Subclasses override this to supply the content layout.
     */
    abstract fun getLayoutId(): Int

    final override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // A request with an empty grantResults counts as all granted, since all on an empty array
        // is true; removal keeps each callback single-use.
        permissionCallbacks[requestCode]?.invoke(grantResults.all { it == PackageManager.PERMISSION_GRANTED })
        permissionCallbacks.remove(requestCode)
    }

    private fun createRxBus() {
        val compositeDisposable = EventBus.listeners
        // Reuses an existing container for this key, so repeated calls add subscriptions rather
        // than replace them.
        if (compositeDisposable[busKey] == null) {
            compositeDisposable[busKey] = CompositeDisposable()
        }
        Log.d("Rxbus", "New event listener: $busKey")
        val disposables = compositeDisposable[busKey]
        if (disposables != null) {
            // Bus events are delivered on the main thread (observeOn rejects a non-positive buffer
            // size before subscribing).
            val observer = EventBus.subject.observeOn(AndroidSchedulers.mainThread()).subscribe { onBusEvent(it) }
            disposables.add(observer)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(
            R.anim.slide_from_right,
            R.anim.slide_to_left
        )
        // Set before setupView runs, so the content exists when it is called.
        setContentView(getLayoutId())

        fragmentHolders["LoadingViewNoBinding"] = FragmentHolder { LoadingViewNoBinding() }

        // Subscribed before setupView, so handlers are live when initialization runs.
        createRxBus()
        // Without saved state an empty Bundle makes getFragment return null, clearing each
        // holder's fragment.
        fragmentHolders.keys.toList().forEach { key ->
            fragmentHolders[key]?.fragment =
                supportFragmentManager.getFragment(savedInstanceState ?: Bundle(), key)
        }

        // Errors from setupView are logged, not rethrown.
        try {
            setupView(savedInstanceState)
        } catch (ex: Exception) {
            Log.e("CommonBaseActivity", ex.message, ex)
        }
    }

    final override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Only added fragments go to putFragment, which rejects one not in this manager; the
        // filter also backs both !!.
        fragmentHolders.keys.filter {
            fragmentHolders[it]?.fragment?.isAdded == true
        }.forEach {
            supportFragmentManager.putFragment(outState, it, fragmentHolders[it]!!.fragment!!)
        }
    }

    override fun onDestroy() {
        // Unregisters after super.onDestroy; neither call is wrapped, so an exception propagates.
        super.onDestroy()
        EventBus.unregister(this)
    }

    final override fun finish() {
        super.finish()
        overridePendingTransition(
            R.anim.slide_from_left,
            R.anim.slide_to_right
        )
    }

    companion object {
        const val DEFAULT_CODE = 0
    }

    /** Receives each event posted to [EventBus] while this screen is alive, on the main thread. */
    open fun onBusEvent(event: Any) {
    }
}
