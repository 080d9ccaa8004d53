package co.solvaza.library.objects

import java.util.concurrent.atomic.AtomicBoolean

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

/**
 * A lifecycle-aware observable that sends only new updates after subscription.
 *
 *
 * Observers are only called after an explicit call to setValue(), postValue() or call().
 *
 *
 * Note that only one observer is going to be notified of changes.
 */
class SingleLiveEvent<T : Any?> : MutableLiveData<T?>() {
    /**
     * True only between a set or post and the next delivery; shared by all observers, so only the
     * first to run consumes each value.
     */
    private val pending = AtomicBoolean(false)
    override fun observe(owner: LifecycleOwner, observer: Observer<in T?>) {
        hasActiveObservers()

        // Observe the internal MutableLiveData
        super.observe(owner) { t: T? ->
            if (pending.compareAndSet(true, false)) {
                // compareAndSet clears the flag, so LiveData's redelivery of the last value on
                // resubscription is swallowed.
                observer.onChanged(t)
            }
        }
    }

    override fun setValue(t: T?) {
        pending.set(true)
        super.setValue(t)
    }

    /**
     * Emits a null value as an event.
     */
    fun call() {
        value = null
    }

    /**
     * Posts a value that observers will be notified of.
     */
    override fun postValue(t: T?) {
        pending.set(true)
        super.postValue(t)
    }

    // Sets the value without notifying observers
    fun setValueNext(t: T?) {
        // Clearing the flag first makes the coming dispatch fail compareAndSet, so observers see
        // nothing.
        pending.set(false)
        super.setValue(t)
    }

    // Posts the value without notifying observers
    fun postValueNext(t: T?) {
        pending.set(false)
        super.postValue(t)
    }

    companion object {
        private const val TAG = "SingleLiveEvent"
    }
}
