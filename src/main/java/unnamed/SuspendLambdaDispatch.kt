/*
 * Runs one of seven suspend blocks picked by kind, with first and second cast to the types that
 * block needs. The blocks collect events, run a request and wrap any failure with a status code,
 * emit and clear a pending value, run work inside a database transaction, clear a busy flag after
 * a block, and choose between a cached token and a fresh fetch.
 */
package unnamed

import com.moloco.sdk.acm.db.MetricsDb_Impl
import com.moloco.sdk.acm.db.d
import com.moloco.sdk.acm.recorder.c
import com.moloco.sdk.internal.services.bidtoken.b
import com.moloco.sdk.internal.services.bidtoken.f
import com.moloco.sdk.internal.services.bidtoken.m
import com.moloco.sdk.internal.services.bidtoken.x
import com.moloco.sdk.internal.y

class SuspendLambdaDispatch(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?,
) {
    /**
     * Any kind other than 0 to 5 falls through to case six; a first or second of the wrong type
     * throws ClassCastException at the cast.
     */
    suspend fun invokeSuspend(): Any? =
        when (kind) {
            0 -> runCaseZero(first as EventSource, second as Function3<*, *, *, *>)
            1 -> runCaseOne(second as RequestRunner)
            2 -> runCaseTwo(first as ValueCollector, second as PendingValue)
            3 -> runCaseThree(first as MetricsDb_Impl, second as d)
            4 -> runCaseFour(first as BusyTracker, second as SuspendBlock)
            5 -> runCaseFive(first as x, second as c)
            else -> runCaseSix(first as x, second as y)
        }

    private suspend fun runCaseZero(
        v: EventSource,
        w: Function3<*, *, *, *>,
    ): Any? {
        val ya1 = EventSnapshot(v, 0)
        val ua1 = EventCollector(w, v, null, 2)
        CommonUtils.collectFrom(ya1, ua1)
        return Unit
    }

    private suspend fun runCaseOne(
        jh: RequestRunner,
    ): Any? {
        // Both outcomes carry true as the second value; a thrown Throwable is paired with the
        // status provider's current code converted to Int.
        val failure =
            try {
                val result = RequestRunner.runRequest(jh, true)
                return Pair(result, true)
            } catch (e: Throwable) {
                e
            }
        val sz = jh.statusProvider()
        return Pair(RequestFailure(failure, (sz.currentCode() as Number).toInt()), true)
    }

    private suspend fun runCaseTwo(
        v: ValueCollector,
        a1: PendingValue,
    ): Any? {
        // The EMPTY marker is emitted as null, and the slot is set to null after emitting.
        val value = a1.value
        val o2 =
            if (value == EmptyMarker.EMPTY) {
                null
            } else {
                value
            }
        v.emit(o2)
        a1.value = null
        return Unit
    }

    private suspend fun runCaseThree(
        v: MetricsDb_Impl,
        d1: d,
    ): Any? {
        v.beginTransaction()
        try {
            val s2 = d1()
            // This line is reached only when the block returns without throwing; endTransaction
            // runs on both paths.
            v.markTransactionSuccessful()
            return s2
        } finally {
            v.endTransaction()
        }
    }

    private suspend fun runCaseFour(
        gp: BusyTracker,
        nd: SuspendBlock,
    ): Any? {
        val b1 = gp.state
        try {
            nd()
        } catch (e: Throwable) {
            (b1.busy as MutableValue).value = false
            throw e
        }
        (b1.busy as MutableValue).value = false
        return Unit
    }

    private suspend fun runCaseFive(
        v: x,
        c1: c,
    ): Any? {
        val cache = v.c
        x.d("[Thread: " + Thread.currentThread().name + "] Acquired lock, fetching status of current token")
        val status = cache.e() as b
        x.c(v, "[Thread: " + Thread.currentThread().name + "] bidToken status: " + status)
        // EXPIRING and NO_REFRESH_NEEDED both return the cached value at once; any other status
        // goes to the fetch at the end.
        if (status == b.EXPIRING || status == b.NO_REFRESH_NEEDED) {
            val cachedEvent = com.moloco.sdk.acm.f("sbt_cached")
            cachedEvent.a("result", "true")
            cachedEvent.a("initial_fetch", "false")
            cachedEvent.a("expiring", if (status != b.EXPIRING) "false" else "true")
            c1.a(cachedEvent)
            val cached = (cache.c as m)
            if (status == b.EXPIRING) {
                x.c(v, "[Thread: " + Thread.currentThread().name + "] bidToken is expiring, returning cached, and refreshing async")
                x.d("[Thread: " + Thread.currentThread().name + "] Refreshing token async")
                val acmEvent = com.moloco.sdk.acm.f("sbt_async_fetch")
                acmEvent.a("async", (v.f?.isActive ?: false).toString())
                c1.a(acmEvent)
                // A job in v.f that is still active means a refresh is already running, so no
                // second one starts; a newly launched job is stored in v.f so later calls can
                // check it.
                if (v.f?.isActive == true) {
                    x.d("[Thread: " + Thread.currentThread().name + "] Async refresh already in progress. Returning")
                } else {
                    x.d("[Thread: " + Thread.currentThread().name + "] Scheduling to fetch token from server")
                    v.f = CoroutineUtils2.launchJob(v.b, null, null, com.moloco.sdk.acm.a(v, c1, null, 7), 3)
                }
            } else {
                x.c(v, "[Thread: " + Thread.currentThread().name + "] bidToken doesn't need refresh, returning cached")
            }
            return cached
        }
        x.d("[Thread: " + Thread.currentThread().name + "] bidToken needs refresh, fetching new token")
        return v.a(c1, f.b, false, false)
    }

    private suspend fun runCaseSix(
        v: x,
        w: y,
    ): Any? {
        val cache = v.c
        cache.i(w.a as m)
        return Unit
    }
}
