/*
 * Packs sixteen unrelated deferred actions into one Function0: selector picks a branch at invoke
 * time, and the three Any? slots are cast to whatever that branch needs. Callers must pair each
 * selector with the matching argument types, or invoke throws ClassCastException. The branches
 * range from opening a database behind a reentrancy guard and temporarily swapping a target's
 * context, through updating time and counter holders and paging a list, to writing work progress
 * and building a provider list. Selectors 15 and up, and any negative selector, fall to the last
 * XML-parsing branch.
 */
package unnamed

import android.content.Context
import androidx.work.impl.WorkDatabase_Impl
import com.google.protobuf.Internal
import com.inmobi.media.N0
import com.inmobi.media.Vg
import com.moloco.sdk.internal.MolocoLogger
import com.solrilin.fitbitandroid.data.remote.entities.VideoLessonItem
import com.solrilin.fitbitandroid.ui.workout.views.VideoLessonListFragment
import java.util.Objects
import java.util.UUID
import org.xmlpull.v1.XmlPullParser

class SwitchFunction0(
    val arg0: Any?,
    val selector: Int,
    val arg1: Any?,
    val arg2: Any?
) : Function0<Any?> {

    /**
     * Selector 2: target goes into arg0, context into arg1 and scope into arg2, which is the order
     * branch 2 reads them in.
     */
    constructor(target: sx0, context: pj0, scope: j17, extra: zu4) : this(target, 2, context, scope)

    /**
     * Selector 1: the file name goes into arg0, ahead of the manager and the helper, matching the
     * casts in branch 1.
     */
    constructor(connectionManager: ef6, openHelper: hb1, fileName: String) : this(fileName, 1, connectionManager, openHelper)

    override operator fun invoke(): Any? {
        when(selector) {
            0 -> {
                val method = arg0 as String
                val artwork = arg1 as String
                // Picks method when h() is below 80 and artwork otherwise, so 79 gives method and
                // 80 gives artwork.
                return if ((arg2 as v37).h() < 80) method  else artwork
            }
            1 -> {
                val db: th6
                val this_ = arg1 as ef6
                val factory = arg2 as hb1
                val path = arg0 as String
                // b is true only while ef6.a runs below, so a reentrant invoke during that call
                // lands here instead of recursing.
                if(this_.b) throw IllegalStateException("Recursive database initialization detected. Did you try to use the database instance during initialization? Maybe in one of the callbacks?")
                db = (factory.a as yh6).open(path)
                // When a is false, ef6.a receives the new database with b set; the finally clears
                // b even if ef6.a throws, so a later open is not rejected.
                if(!this_.a) try {
                    this_.b = true
                    ef6.a(this_, db)
                } finally {
                    this_.b = false
                } else {
                   if(this_.c.g == if6.WRITE_AHEAD_LOGGING) sh6.j(db, "PRAGMA synchronous = NORMAL") else sh6.j(db, "PRAGMA synchronous = FULL")
                    ef6.b(db)
                    this_.d.d(db)
                }
                return db
            }

            2 -> {
                val target = arg0 as sx0
                val context = arg1 as pj0
                val scope = arg2 as j17
                val state = target.M
                val previousContext = state.b
                // Runs E with the given context and scope, restoring the previous values afterwards
                val previousScope = target.G
                val previousO = target.o
                val previousV = target.v
                try {
                    state.b = context
                    target.o = null
                    target.v = null
                    target.G = scope
                    // e is held false only for the E call; the inner finally puts it back before
                    // the outer finally restores the other fields.
                    val changed = state.e
                    try {
                        state.e = false
                        target.E(null, null)
                    } finally {
                        state.e = changed
                    }
                } finally {
                    target.G = previousScope
                    target.o = previousO
                    target.v = previousV
                    state.b = previousContext
                }
                return Unit
            }

            3 -> {
                val state = arg0 as o77<*>
                val holder = arg1 as TimeHolder
                val listener = arg2 as () -> Unit
                // The end slot is written before the listener runs, so the listener sees the new
                // end time.
                val time = (state.value as TimeSelection).time
                holder.times.end = time
                listener()
                return Unit
            }

            4 -> {
                val state = arg0 as o77<*>
                val holder = arg1 as CounterHolder
                val block = arg2 as () -> Unit
                val option = (state.value as CountSelection).option
                // A null option is still passed through orZero rather than skipping the addition.
                val amount = orZero(option?.value)
                holder.counter.count += amount
                block()
                return Unit
            }

            5 -> {
                val before = arg0 as RecordItem?
                val cursor = arg1 as ListCursor
                val source = arg2 as FetchSource
                // The scroll delta is the item's position minus the current offset, e.g. position
                // 12 with offset 5 scrolls by 7.
                if(before != null) cursor.scrollBy(cursor.positionOf(before) - cursor.offset)
                val entries = BundleFactory.readEntries(cursor, null, cursor.offset, null)
                val lastIndex = entries.lastOrNull()?.index
                var fetched = source.fetchAfter(lastIndex)
                // When both parts are present, the first fetched item is replaced by a ListEntry
                // carrying lastIndex: entries ending at index 7 with fetched [a, b, c] end the
                // result with ListEntry(null, 7), b, c, so the total count is unchanged.
                if(lastIndex != null && fetched.isNotEmpty()) {
                    fetched = listOf(ListEntry(null, lastIndex)) + fetched.drop(1)
                }
                return entries + fetched
            }

            // Kotlin evaluates arguments left to right, so arg1 is read before arg2; both values
            // then go to the function in arg0.
            6 -> {
                (arg0 as Function2<Any?, Any?, Any?>).invoke(
                    (arg1 as PairSource).read(), (arg2 as PairSource).read()
                )
                return Unit
            }

            7 -> {
                val block = arg0 as () -> Unit
                val this_ = arg1 as VideoLessonListFragment
                val item = arg2 as VideoLessonItem
                (this_.eventChannel.value as EventChannel).send(ItemEvent(item))
                // block runs only after the ItemEvent has been sent.
                block()
                return Unit
            }

            8 -> {
                var videos: List<VideoLessonItem>
                val item = arg0 as MeasureType
                val this2 = arg1 as FitnessSummaryRepository
                val this_ = arg2 as List<VideoLessonItem>
                videos = this_
                // Only BODY_FAT rewrites the list: indices 0 to 9 are replaced by copy(isPremium =
                // true), so with 12 items 10 and 11 stay as they were, and with fewer than 10
                // every item is marked.
                if (item == MeasureType.BODY_FAT) {
                    videos = this_.mapIndexed { index, element ->
                        if (index < 10) element.copy(isPremium = true) else element
                    }
                }
                val model = VideoLessonModel(videos)
                // uiState and the flow receive the same model instance, which keeps the two in
                // step.
                this2.uiState = model
                this2.uiStateFlow.value = model
                return Unit
            }

            9 -> {
                val state = arg0 as o77<*>
                val holder = arg1 as TimeRepository
                val block = arg2 as () -> Unit
                // Mirrors branch 3 but writes the start slot of a TimeRepository.
                val newStart = (state.value as TimeSelection).time
                holder.times.start = newStart
                block()
                return Unit
            }

            10 -> {
                val state = arg0 as o77<*>
                val holder = arg1 as CounterRepository
                val block = arg2 as () -> Unit
                val option = (state.value as CountSelection).option
                // Same arithmetic as branch 4, applied to a CounterRepository.
                val amount = orZero(option?.value)
                holder.counter.count += amount
                block()
                return Unit
            }

            11 -> {
                val this_ = arg0 as vj8
                val caller = arg1 as UUID
                val this_2 = arg2 as xe1
                // The same id string serves both the lookup and the new progress row.
                val workId = caller.toString()
                p75.o()
                caller.toString()
                Objects.toString(this_2)
                val workDatabase = this_.a
                // c() pairs with s() on the success path and with n() in the outer finally,
                // bracketing every read and write below.
                workDatabase.c()
                try {
                    val workSpec = workDatabase.z().n(workId)
                    // A missing spec throws; the catch below calls p75.o() and rethrows, and the
                    // finally still runs n().
                    if (workSpec == null) throw IllegalStateException("Calls to setProgressAsync() must complete before a ListenableWorker signals completion of work by returning an instance of Result.")
                    // Progress is written only while the spec's state is RUNNING; any other state
                    // takes the else branch and stores nothing.
                    if(workSpec.b == lj8.RUNNING) {
                        val progress = tj8(workId, this_2)
                        val dao = workDatabase.y()
                        val database = dao.a as WorkDatabase_Impl
                        // The DAO write has its own b(), c(), s(), n() bracket nested inside the
                        // outer one, with n() in a finally.
                        database.b()
                        database.c()
                        try {
                            (dao.b as zs1).e(progress)
                            database.s()
                        } finally {
                            database.n()
                        }
                    } else {
                        p75.o()
                    }
                    workDatabase.s()
                } catch(throwable: Throwable) {
                    p75.o()
                    throw throwable
                } finally {
                    workDatabase.n()
                }
                // This branch returns null rather than Unit.
                return null
            }

            12 -> {
                val providers = arg0 as Internal.ListAdapter<*, *>
                val context = arg1 as Context
                val listener = (arg2 as com.moloco.sdk.internal.ilrd.n).a as me0
                val list = ArrayList<Any>()
                // Providers are added in a fixed order, MAX before LEVEL_PLAY; if neither is
                // present the result is an empty list.
                if (providers.contains(com.moloco.sdk.i2.MAX)) {
                    MolocoLogger.info("IlrdService", "Adding AppLovin as ILRD provider")
                    list.add(com.moloco.sdk.internal.ilrd.provider.c(context, listener))
                }
                if (providers.contains(com.moloco.sdk.i2.LEVEL_PLAY)) {
                    MolocoLogger.info("IlrdService", "Adding IronSource as ILRD provider")
                    list.add(com.moloco.sdk.internal.ilrd.provider.f(context, listener))
                }
                // toList returns a new list, so the local builder is not handed out.
                return list.toList()
            }

            // Branches 13 and 14 only forward the three cast arguments to static helpers.
            13 -> return com.inmobi.media.e.a(
                arg0 as () -> Unit,
                arg1 as N0,
                arg2 as Vg,
            )

            // Selector 14 passes a y66 third argument; the else branch below uses the same helper
            // with an ArrayList and handles selectors from 15 up, plus negatives.
            14 -> return com.inmobi.media.em.a(
                arg0 as XmlPullParser,
                arg1 as com.inmobi.media.em,
                arg2 as y66,
            )

            else -> return com.inmobi.media.em.a(
                arg0 as XmlPullParser,
                arg1 as com.inmobi.media.em,
                arg2 as ArrayList<*>,
            )
        }
    }
}
