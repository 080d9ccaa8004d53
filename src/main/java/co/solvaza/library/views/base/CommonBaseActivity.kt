/*
 * Gives activities a shared lifecycle. onCreate inflates the binding by reflection, subscribes the
 * screen to EventBus, restores fragments saved under their holder keys and then calls setupView.
 * onSaveInstanceState writes added holder fragments under those same keys for the next onCreate.
 * onDestroy passes the screen to EventBus.unregister, and finish plays the reverse slide.
 */
package co.solvaza.library.views.base

import android.content.pm.PackageManager
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import co.solvaza.library.R
import android.util.Log
import android.view.LayoutInflater
import androidx.activity.result.contract.ActivityResultContracts
import androidx.viewbinding.ViewBinding
import co.solvaza.library.views.customs.LoadingView
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import unnamed.BillingManager
import unnamed.EventBus
import unnamed.EventReceiver
import unnamed.FragmentHolder
import unnamed.LayoutProvider
import kotlin.random.Random

abstract class CommonBaseActivity<T : ViewBinding>
/**
 * Must be a generated binding class with a static inflate(LayoutInflater) method, because onCreate
 * calls that method by reflection.
 */
constructor(
    val clazz: Class<*>,
) : AppCompatActivity(),
    LayoutProvider,
    EventReceiver {
    lateinit var viewbinding: T

    val binding: T
        get() = viewbinding
    /** True while a premium (store) screen is shown over this one; the app skips its resume ad then. */
    var isOpenPremiumScreen = false
    private val permissionCallbacks = HashMap<Int, (allGranted: Boolean) -> Unit>()

    protected val fragmentHolders = HashMap<String, FragmentHolder>()

    /**
     * createViewModel runs on the first read of value, not at construction, and it runs only once.
     */
    val lazyActivityValue = lazy { createViewModel() }

    /**
     * Registered during construction, before the activity starts, as registration requires; its
     * results are ignored.
     */
    val activityLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { }

    private var nextRequestCode = 1

    // A random key from 65536 up, so it never clashes with a small request code.
    private val busKeyValue = lazy { Random.nextInt(65536, Int.MAX_VALUE) }

    /**
     * The random draw happens on the first read, and later reads return the same key.
     */
    final override val busKey: Int
        get() = (busKeyValue.value as Number).toInt()

    final override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // all over an empty array returns true, so an empty grantResults reports granted; the
        // entry is then removed, so each callback fires at most once.
        permissionCallbacks[requestCode]?.invoke(grantResults.all { it == PackageManager.PERMISSION_GRANTED })
        permissionCallbacks.remove(requestCode)
    }

    private fun createRxBus() {
        val compositeDisposable = EventBus.listeners
        // Creates the container only when it is absent, so repeated calls add to the same
        // CompositeDisposable.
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
        // Invokes the static inflate with a null receiver; if it yields null, viewbinding stays
        // unset and reading binding throws UninitializedPropertyAccessException.
        val threeButtonLayout =
            clazz.getMethod("inflate", LayoutInflater::class.java).invoke(null, this.layoutInflater) as T?
        if (threeButtonLayout != null) {
            viewbinding = threeButtonLayout
            setContentView(threeButtonLayout.root)
        }

        fragmentHolders["LoadingView"] = FragmentHolder { LoadingView() }

        // Subscribed before setupView, so handlers are live when initialization runs.
        createRxBus()
        // With no saved state an empty Bundle is used, for which getFragment returns null, so each
        // holder starts without a fragment.
        fragmentHolders.keys.toList().forEach { key ->
            fragmentHolders[key]?.fragment =
                supportFragmentManager.getFragment(savedInstanceState ?: Bundle(), key)
        }

        // Errors from setupView are logged rather than rethrown, so creation still completes.
        try {
            setupView(savedInstanceState)
        } catch (ex: Exception) {
            Log.e("CommonBaseActivity", ex.message, ex)
        }
    }


    final override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // putFragment needs a fragment attached to this manager, so only added fragments are
        // written; the filter also makes both !! non-null.
        fragmentHolders.keys.filter {
            fragmentHolders[it]?.fragment?.isAdded == true
        }.forEach {
            supportFragmentManager.putFragment(outState, it, fragmentHolders[it]!!.fragment!!)
        }
    }

    override fun onDestroy() {
        // An exception from either call is caught and not rethrown; if super.onDestroy throws,
        // unregister is skipped.
        try {
            super.onDestroy()
            EventBus.unregister(this)
        } catch (ex: Exception) {
            ex.fillInStackTrace()
        }
    }

    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right)
    }

    companion object {
        const val DEFAULT_CODE = 0
    }

    abstract fun createViewModel(): BillingManager

    /** Receives each event posted to [EventBus] while this screen is alive, on the main thread. */
    open fun onBusEvent(event: Any) {
    }

}
