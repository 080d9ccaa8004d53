package co.solvaza.library.views.base

import android.content.pm.PackageManager
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import co.solvaza.library.R
import unnamed.ActivityEventLambda
import unnamed.ActivityResultHandler
import unnamed.AppUtils
import unnamed.BillingManager
import unnamed.BindingActivityLazyLambda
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
import unnamed.ObservableOperator
import unnamed.ObserveOnSubscriber
import unnamed.ResultContract
import unnamed.RxErrorHandler
import unnamed.Schedulers2
import unnamed.StringUtils
import unnamed.SubscriberWrapper
import unnamed.ViewBinding

/**
 * Base activity that inflates a binding of type clazz, subscribes to the event bus and restores
 * tracked fragments.
 */
abstract class CommonBaseActivity<T : ViewBinding>
constructor(
    val clazz: Class<*>,
) : AppCompatActivity(),
    LayoutProvider,
    EventReceiver {
    lateinit var viewbinding: T
    private val permissionCallbacks = HashMap<Int, (allGranted: Boolean) -> Unit>()

    private val fragmentHolders = HashMap<String, FragmentHolder>()

    val lazyActivityValue = LazyFactory.create(BindingActivityLazyLambda(this, 0))

    val activityLauncher =
        registerForActivityResult(ResultContract(2), ActivityResultHandler(this, 5))

    private var nextRequestCode = 1

    init {
        LazyFactory.create(BindingActivityLazyLambda(this, 1))
    }

    private val busKeyValue = LazyFactory.create(DefaultValueFactory.activityBusKey)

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
            val observer = SubscriberWrapper(ActivityEventLambda(this, 19))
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
            // Groups this subscription under the screen's bus key.
            disposables.add(observer)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(
            R.anim.slide_from_right,
            R.anim.slide_to_left
        )
        // If inflation returns null, viewbinding stays uninitialized, and reading it throws
        // UninitializedPropertyAccessException.
        val threeButtonLayout =
            AppUtils.inflateBinding(
                this.layoutInflater,
                clazz,
            ) as T?
        if (threeButtonLayout != null) {
            viewbinding = threeButtonLayout
            setContentView(threeButtonLayout.root)
        }

        // Registered before the restore loop so a saved loading fragment is reattached.
        fragmentHolders["LoadingView"] = FragmentHolder(DefaultValueFactory.loadingViewCreator)

        // Subscribed before initView, so handlers are live when initialization runs.
        createRxBus()
        // Iterates a snapshot of the keys. With no saved state, an empty Bundle makes getFragment
        // return null.
        fragmentHolders.keys.toList().forEach { key ->
            fragmentHolders[key]?.fragment =
                supportFragmentManager.getFragment(savedInstanceState ?: Bundle(), key)
        }

        // Errors from initView are logged rather than rethrown, so creation still completes.
        try {
            initView(savedInstanceState)
        } catch (ex: Exception) {
            AppUtils.logException(ex)
        }
    }


    final override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Only added fragments are saved, since putFragment rejects a detached fragment; the
        // filter also makes the !! operators non-null.
        fragmentHolders.keys.filter {
            fragmentHolders[it]?.fragment?.isAdded == true
        }.forEach {
            supportFragmentManager.putFragment(outState, it, fragmentHolders[it]!!.fragment!!)
        }
    }

    override fun onDestroy() {
        // Exceptions from super.onDestroy or unregistering are caught and not rethrown.
        try {
            super.onDestroy()
            EventBus.unregister(this)
        } catch (ex: Exception) {
            ex.fillInStackTrace()
        }
    }

    override fun finish() {
        super.finish()
        // Reverse of the slide used when opening.
        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right)
    }

    companion object {
        const val DEFAULT_CODE = 0
    }

    abstract fun createViewModel(): BillingManager

}
