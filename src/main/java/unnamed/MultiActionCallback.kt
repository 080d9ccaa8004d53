/*
 * Bundles several unrelated actions behind one class. invoke branches on actionType to cancel a
 * call, update a survey selection in a retry loop, create a node with a fresh id, or drop a waiter
 * from a tracker. The OkHttp callback methods resume the continuation held in argument with the
 * call's outcome. receiver and argument change type with each action and are cast on use, so a
 * mismatched pairing fails with ClassCastException.
 */
package unnamed

import com.solrilin.fitbitandroid.management.EventWaterSurveyAnswer
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException
import java.util.ArrayList
import kotlin.Unit
import kotlin.jvm.functions.Function1

class MultiActionCallback(
    val actionType: Int,
    val receiver: Any?,
    val argument: Any?
) : Callback, Function1<Any?, Any?> {

    override fun invoke(input: Any?): Any? {
        when (actionType) {
            0 -> {
                // A null receiver skips cancel, and any throwable from cancel is swallowed, so
                // this action always returns Unit.
                try {
                    (receiver as Call?)?.cancel()
                } catch (ignored: Throwable) {
                }
                return Unit
            }

            1 -> {
                val selected = input as Boolean
                val holder = receiver as CounterHolder
                val c = argument as TimeValue
                if (selected) {
                    EventLogger.log(EventWaterSurveyAnswer("water2", c.id))
                }
                val c1 = holder.state
                // retry until the state was swapped without a concurrent change
                while (true) {
                    val p = c1.getValue() as SurveyState
                    val a = p.items as Iterable<*>
                    val updatedItems = ArrayList<TimeValue>().let { arrayList ->
                        for (item in a) {
                            val qd = item as TimeValue
                            // Only the item whose id equals the answered one stays selected, and
                            // only when selected is true; with ids 1, 2 and 3 and id 2 answered
                            // true, the result is false, true, false, while an answer of false
                            // clears all three.
                            arrayList.add(TimeValue.withSelection(qd, qd.id == c.id && selected))
                        }
                        arrayList
                    }
                    if (c1.compareAndSet(p, SurveyState(updatedItems, c))) {
                        return Unit
                    }
                }
            }

            2 -> {
                val parent = input as FileReference
                var id: Long

                // The read and the increment happen under one lock, so concurrent callers never
                // receive the same id.
                synchronized(SnapshotSupport.lock) {
                    id = SnapshotSupport.nextId
                    SnapshotSupport.nextId = 1L + id
                }
                val firstCallback = receiver as Function1<*, *>?
                val secondCallback = argument as Function1<*, *>?
                return ModifierNodeBase(id, parent, firstCallback, secondCallback)
            }
            3-> {
                val tracker = receiver as ConstraintTracker
                val lock = tracker.lock
                val continuation = argument as DispatchRunnable<*>
                synchronized(lock) {
                    (tracker.waiters as ArrayList<Any?>).remove(continuation)
                }
                return Unit
            }
        }
        // Any actionType other than 0 to 3 lands here and repeats action 1 against a
        // CounterRepository, logging with the water3 label.
        val selected = input as Boolean
        val repository = receiver as CounterRepository
        val c = argument as TimeValue

        if (selected) {
            EventLogger.log(EventWaterSurveyAnswer("water3", c.id))
        }
        val c1 = repository.state
        while(true) {
            val p = c1.getValue() as SurveyState
            val a = p.items as Iterable<*>
            val updatedItems = ArrayList<TimeValue>().let { arrayList ->
                for(item in a){
                    val qd = item as TimeValue
                    arrayList.add(TimeValue.withSelection(qd, qd.id == c.id && selected))
                }
                arrayList
            }
            if (c1.compareAndSet(p, SurveyState(updatedItems, c))) {
                return Unit
            }
        }
    }

    override fun onFailure(call: Call, e: IOException) {
        // Failures on calls that were canceled are dropped, so the waiting continuation is not
        // resumed with that error.
        if (!call.isCanceled()) {
            val continuation = argument as DispatchRunnable<Response>
            continuation.resumeWith(Result.failure(e))
        }
    }

    override fun onResponse(call: Call, response: Response) {
        val continuation = argument as DispatchRunnable<Response>
        continuation.resumeWith(Result.success(response))

    }
}
