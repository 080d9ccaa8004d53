/*
 * Runs an endless frame loop for a CompositionDriver: it parks until the driver reports pending
 * work, lets the driver prepare a frame, then has the frame clock run a FrameTask on the next
 * frame, and afterwards drains the driver's removed content under stateLock. The working lists and
 * PackedSets are created once per invoke and passed to every FrameTask, so they persist across
 * frames. The companion's resetState empties such collections, abandoning and releasing the units
 * in them.
 */
package unnamed

import androidx.collection.MutableObjectList
import androidx.collection.emptyObjectList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/** Waits for pending work on [driver] and runs it on the next frame of the given [FrameClock], forever. */
class DrainCollector(private val driver: CompositionDriver) : suspend (CoroutineScope, FrameClock) -> Unit {

    /**
     * Created once per call, not per frame, so anything a FrameTask leaves in these collections is
     * seen by the next frame.
     */
    override suspend fun invoke(scope: CoroutineScope, frameClock: FrameClock) {
        val recomposeList = ArrayList<Any?>()
        val insertList = ArrayList<Any?>()
        val applyList = ArrayList<Any?>()
        val pendingSet = PackedSet()
        val lateSet = PackedSet()
        val modifiedSet = PackedSet()
        val modifiedView = SetView(modifiedSet)
        val doneSet = PackedSet()
        while (true) {
            synchronized(driver.stateLock) {}
            // With work already pending the loop skips parking and goes straight to prepareFrame.
            if (!driver.hasPendingWork()) {
                // Park until work arrives; resume at once if it arrived while the continuation was being stored.
                suspendCancellableCoroutine<Unit> { continuation ->
                    val ready = synchronized(driver.stateLock) {
                        if (driver.hasPendingWork()) {
                            continuation
                        } else {
                            // Once the continuation is stored, the coroutine stays parked until it
                            // is resumed through it or cancelled.
                            driver.workContinuation = continuation
                            null
                        }
                    }
                    ready?.resume(Unit)
                }
            }
            // A declined frame sends the loop back to the pending-work check without awaiting the
            // clock.
            if (!driver.prepareFrame()) {
                continue
            }
            frameClock.awaitFrame(
                FrameTask(
                    driver,
                    modifiedSet,
                    doneSet,
                    recomposeList,
                    insertList,
                    pendingSet,
                    applyList,
                    lateSet,
                    modifiedView,
                )
            )
            // With nothing removed this yields a shared empty list and leaves every content
            // collection untouched.
            val removed = synchronized(driver.stateLock) {
                if (driver.removedContent.hasItems()) {
                    // Copied before removedContent is cleared, because the pairing loop below
                    // still needs the references.
                    val references = ContentLists.snapshot(driver.removedContent)
                    driver.removedContent.clear()
                    val maps = driver.contentMaps
                    (maps.first as PackedMap).clear()
                    (maps.second as PackedMap).clear()
                    driver.contentGroups.clear()
                    val result = MutableObjectList<Pair<ContentReference, Any?>>(references.size)
                    for (i in 0 until references.size) {
                        val reference = references[i] as ContentReference
                        // Each reference's state is removed before contentStates is cleared, so
                        // only removed content keeps its state in the result.
                        result.add(reference to driver.contentStates.remove(reference))
                    }
                    driver.contentStates.clear()
                    result
                } else {
                    emptyObjectList()
                }
            }
            for (i in 0 until removed.size) {
                val pair = removed[i]
                val reference = pair.component1()
                val state = pair.component2() as ContentState?
            }
        }
    }

    companion object {

        /** Empties all working lists and sets, abandoning and releasing the units still held in them. */
        @JvmStatic
        fun resetState(
            driver: CompositionDriver,
            recomposeList: MutableList<Any?>,
            insertList: MutableList<Any?>,
            applyList: MutableList<Any?>,
            pendingSet: PackedSet,
            lateSet: PackedSet,
            modifiedSet: PackedSet,
            doneSet: PackedSet,
        ) {
            // All work happens under stateLock. Units in applyList, pendingSet and doneSet are
            // abandoned and then released, units in lateSet only get finishChanges, and the other
            // collections are just cleared; an element in a walked list or set that is not a
            // CompositionUnit throws ClassCastException.
            synchronized(driver.stateLock) {
                recomposeList.clear()
                insertList.clear()
                val size = applyList.size
                for (i in 0 until size) {
                    val unit = applyList[i] as CompositionUnit
                    unit.abandon()
                    driver.release(unit)
                }
                applyList.clear()

                // Each metadata word covers 8 slots; a slot byte below 0x80 marks a full slot.
                val pendingElements = pendingSet.elements
                val pendingMetadata = pendingSet.metadata
                // The walk ends at the second-to-last metadata word; with fewer than two words
                // nothing is visited and the set is only cleared.
                val pendingLast = pendingMetadata.size - 2
                if (pendingLast >= 0) {
                    var i = 0
                    while (true) {
                        var slot = pendingMetadata[i]
                        // When this test fails, all eight slots of the word are skipped without
                        // reading their bytes.
                        if (((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                            // Gives 8 for each word before pendingLast and 7 for that last word:
                            // with 4 words pendingLast is 2, so i = 1 gives (-1).inv() ushr 31 = 0
                            // and count 8, while i = 2 gives (0).inv() ushr 31 = 1 and count 7.
                            val count = 8 - ((i - pendingLast).inv() ushr 31)
                            for (j in 0 until count) {
                                if ((slot and 0xFFL) < 0x80L) {
                                    // Word i, slot j is element i * 8 + j, so i = 2, j = 3 reads
                                    // element 19.
                                    val unit = pendingElements[(i shl 3) + j] as CompositionUnit
                                    unit.abandon()
                                    driver.release(unit)
                                }
                                slot = slot shr 8
                            }
                            // Only the last word has fewer than 8 slots, so the walk ends after
                            // it.
                            if (count != 8) {
                                break
                            }
                        }
                        if (i == pendingLast) {
                            break
                        }
                        i++
                    }
                }
                pendingSet.clear()

                // Same walk as for pendingSet, but late units are neither abandoned nor released.
                val lateElements = lateSet.elements
                val lateMetadata = lateSet.metadata
                val lateLast = lateMetadata.size - 2
                if (lateLast >= 0) {
                    var i = 0
                    while (true) {
                        var slot = lateMetadata[i]
                        if (((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                            val count = 8 - ((i - lateLast).inv() ushr 31)
                            for (j in 0 until count) {
                                if ((slot and 0xFFL) < 0x80L) {
                                    (lateElements[(i shl 3) + j] as CompositionUnit).finishChanges()
                                }
                                slot = slot shr 8
                            }
                            if (count != 8) {
                                break
                            }
                        }
                        if (i == lateLast) {
                            break
                        }
                        i++
                    }
                }
                lateSet.clear()
                modifiedSet.clear()

                // Same walk as for pendingSet: each unit in doneSet is abandoned, then released.
                val doneElements = doneSet.elements
                val doneMetadata = doneSet.metadata
                val doneLast = doneMetadata.size - 2
                if (doneLast >= 0) {
                    var i = 0
                    while (true) {
                        var slot = doneMetadata[i]
                        if (((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                            val count = 8 - ((i - doneLast).inv() ushr 31)
                            for (j in 0 until count) {
                                if ((slot and 0xFFL) < 0x80L) {
                                    val unit = doneElements[(i shl 3) + j] as CompositionUnit
                                    unit.abandon()
                                    driver.release(unit)
                                }
                                slot = slot shr 8
                            }
                            if (count != 8) {
                                break
                            }
                        }
                        if (i == doneLast) {
                            break
                        }
                        i++
                    }
                }
                doneSet.clear()
            }
        }

        /** Moves the driver's pending inserts into [target], replacing its contents. */
        @JvmStatic
        fun takePendingInserts(target: MutableList<Any?>, driver: CompositionDriver) {
            // Cleared before locking, so the old contents are lost even when the driver has
            // nothing pending.
            target.clear()
            synchronized(driver.stateLock) {
                val pending = driver.pendingInserts
                val size = pending.size
                for (i in 0 until size) {
                    val reference = pending[i] as ContentReference
                    target.add(reference)
                }
                // Copy and clear share one hold of stateLock, so nothing added under that lock
                // falls between them. An element that is not a ContentReference throws before the
                // clear, leaving target partly filled.
                driver.pendingInserts.clear()
            }
        }
    }
}
