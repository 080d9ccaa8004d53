package co.solvaza.library.views.base

import android.content.pm.PackageManager
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import co.solvaza.library.R
import unnamed.ActivityLazyLambda
import unnamed.AppUtils
import unnamed.BufferSizes
import unnamed.CompositeDisposable2
import unnamed.DefaultValueFactory
import unnamed.EventBus
import unnamed.EventFilter
import unnamed.EventMapper
import unnamed.EventReceiver
import unnamed.FatalErrors
import unnamed.FragmentHolder
import unnamed.ImmediateScheduler2
import unnamed.LayoutProvider
import unnamed.LazyFactory
import unnamed.NoBindingActivityEventLambda
import unnamed.ObservableOperator
import unnamed.ObserveOnSubscriber
import unnamed.ResultCallback
import unnamed.ResultContract
import unnamed.RxErrorHandler
import unnamed.Schedulers2
import unnamed.StringUtils
import unnamed.SubscriberWrapper

/**
 * Layout-based counterpart of CommonBaseActivity: same bus, permission and fragment restore
 * handling.
 */
abstract class CommonBaseActivityNoBinding : AppCompatActivity(), LayoutProvider, EventReceiver {
    private val permissionCallbacks = HashMap<Int, (allGranted: Boolean) -> Unit>()

    private val fragmentHolders = HashMap<String, FragmentHolder>()

    private var nextRequestCode = 1

    val lazyActivityValue = LazyFactory.create(ActivityLazyLambda(this, 0))

    private val activityLauncher =
        registerForActivityResult(ResultContract(2), ResultCallback(11))

    init {
        LazyFactory.create(ActivityLazyLambda(this, 1))
    }

    private val busKeyValue = LazyFactory.create(DefaultValueFactory.noBindingActivityBusKey)

    /**
     * Computed once per instance by the lazy value and reused for bus registration.
     */
    final override val busKey: Int
        get() = (busKeyValue.value as Number).toInt()

    final override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // all() on an empty grantResults array returns true.
        permissionCallbacks[requestCode]?.invoke(grantResults.all { it == PackageManager.PERMISSION_GRANTED })
        // Dropped after one delivery, so each request code fires at most once; unknown codes do
        // nothing.
        permissionCallbacks.remove(requestCode)
    }

    private fun createRxBus() {
        val compositeDisposable = EventBus.listeners
        // One composite per bus key, created on first use and reused afterwards.
        if (compositeDisposable[busKey] == null) {
            compositeDisposable[busKey] = CompositeDisposable2()
        }
        AppUtils.logDebug("Rxbus, New event listener: $busKey")
        val disposables = compositeDisposable[busKey]
        if (disposables != null) {
            // Filter and map bus events, then deliver them on the main thread
            val filtered = ObservableOperator(EventBus.subject, EventFilter(8), 0)
            val mapped = ObservableOperator(filtered, EventMapper(8, false), 1)
            val scheduler = Schedulers2.mainThread ?: throw NullPointerException("scheduler == null")
            val bufferSize = BufferSizes.bufferSize
            // A non-positive buffer size is rejected before subscribing.
            if (bufferSize <= 0) {
                throw IllegalArgumentException(
                    StringUtils.appendNumber(bufferSize, "bufferSize > 0 required but it was "),
                )
            }
            val observer = SubscriberWrapper(NoBindingActivityEventLambda(this, 21))
            try {
                // With an immediate scheduler, events go to the observer directly without an
                // observeOn hop.
                if (scheduler is ImmediateScheduler2) {
                    mapped.subscribeActual(observer)
                } else {
                    mapped.subscribeActual(ObserveOnSubscriber(observer, scheduler.createWorker(), bufferSize))
                }
            } catch (ex: NullPointerException) {
                throw ex
            } catch (ex: Throwable) {
                FatalErrors.throwIfFatal(ex)
                RxErrorHandler.onError(ex)
                val wrapped = NullPointerException("Actually not, but can't throw other exceptions due to RS")
                wrapped.initCause(ex)
                throw wrapped
            }
            disposables.add(observer)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(
            R.anim.slide_from_right,
            R.anim.slide_to_left
        )
        setContentView(0)

        // Registered before the restore loop so a saved loading fragment is reattached.
        fragmentHolders["LoadingViewNoBinding"] = FragmentHolder(DefaultValueFactory.loadingViewNoBindingCreator)

        // Subscribed before initView, so handlers are live when initialization runs.
        createRxBus()
        // With no saved state, the empty Bundle makes getFragment return null for each key.
        fragmentHolders.keys.toList().forEach { key ->
            fragmentHolders[key]?.fragment =
                supportFragmentManager.getFragment(savedInstanceState ?: Bundle(), key)
        }

        // Errors from initView are logged, not rethrown.
        try {
            initView(savedInstanceState)
        } catch (ex: Exception) {
            AppUtils.logException(ex)
        }
    }

    final override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Only added fragments are saved; the filter also makes the !! operators non-null.
        fragmentHolders.keys.filter {
            fragmentHolders[it]?.fragment?.isAdded == true
        }.forEach {
            supportFragmentManager.putFragment(outState, it, fragmentHolders[it]!!.fragment!!)
        }
    }

    override fun onDestroy() {
        // Unlike the binding variant, exceptions here propagate.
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
}
