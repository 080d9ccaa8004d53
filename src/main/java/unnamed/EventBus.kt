package unnamed

import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.subjects.PublishSubject
import io.reactivex.rxjava3.subjects.Subject

/**
 * The app's Rx event bus: events posted to [subject] reach every screen subscribed to it; each
 * screen's subscriptions are grouped under its bus key in [listeners].
 */
object EventBus {
    @JvmField
    val subject: Subject<Any> = PublishSubject.create<Any>().toSerialized()

    @JvmField
    val listeners = HashMap<Int, CompositeDisposable>()

    /** Disposes and drops the subscriptions of [receiver]; anything else has none. */
    @JvmStatic
    fun unregister(receiver: Any) {
        if (receiver is EventReceiver) {
            listeners.remove(receiver.busKey)?.dispose()
        }
    }
}
