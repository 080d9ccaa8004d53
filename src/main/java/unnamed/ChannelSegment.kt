/*
 * Holds an element and a state for each of SEGMENT_SIZE cells in one atomic array and reacts to a
 * cell being cancelled. onSlotCleaned swaps a waiting state for an interrupted marker through
 * casState, clears the element and releases the slot via cleanSlot. Cells that are still being
 * resumed are read again, and finished, buffered or closed cells are left alone.
 */
package unnamed

import java.util.concurrent.atomic.AtomicReferenceArray

import kotlin.coroutines.CoroutineContext

class ChannelSegment(id: Long, prev: ChannelSegment?, val channel: ContinuationHolder?, pointers: Int) : ConcurrentSegment(id, prev, pointers) {
    /**
     * Cell i keeps its element at 2*i and its state at 2*i+1, so the array is twice SEGMENT_SIZE
     * long.
     */
    val states = AtomicReferenceArray<Any?>(ChannelSymbols.SEGMENT_SIZE * 2)

    override val maxSlots: Int get() = ChannelSymbols.SEGMENT_SIZE

    override fun onSlotCleaned(index: Int, context: CoroutineContext) {
        // Indexes from SEGMENT_SIZE upward name the sender side: with size N, index N+3 means cell
        // 3 for a sender.
        val isSender = index >= ChannelSymbols.SEGMENT_SIZE
        val i = if (isSender) index - ChannelSymbols.SEGMENT_SIZE else index
        states[i * 2]
        while (true) {
            val elementState = getState(i)
            if (elementState is Waiter || elementState is ExpandBufferWaiter) {
                if (casState(i, elementState, if (isSender) ChannelSymbols.INTERRUPTED_SEND else ChannelSymbols.INTERRUPTED_RCV)) {
                    setElement(i, null)
                    // Only a cancelled receiver passes true here and so waits for buffer expansion
                    // before the slot is released.
                    cleanSlot(i, !isSender)
                    if (isSender) channel!!
                    return
                }
                continue
            }
            when (elementState) {
                ChannelSymbols.INTERRUPTED_SEND, ChannelSymbols.INTERRUPTED_RCV -> {
                    setElement(i, null)
                    if (isSender) channel!!
                    return
                }

                ChannelSymbols.RESUMING_BY_EB, ChannelSymbols.RESUMING_BY_RCV -> {
                    // The slot is still being resumed; read its state again
                    continue
                }

                ChannelSymbols.DONE_RCV, ChannelSymbols.BUFFERED, ChannelSymbols.CHANNEL_CLOSED -> {
                    return
                }

                else -> error("unexpected state: $elementState")
            }
        }
    }

    /**
     * Retries compareAndSet while the state is still identical to from, and returns false once
     * another thread has replaced it.
     */
    fun casState(index: Int, from: Any?, to: Any?): Boolean {
        val position = index * 2 + 1
        do {
            if (states.compareAndSet(position, from, to)) {
                return true
            }
        } while (states[position] === from)
        return false
    }

    fun getState(index: Int): Any? = states[index * 2 + 1]

    fun cleanSlot(index: Int, isReceiver: Boolean) {
        // Global cell number: with size N, cell 5 of segment 2 gives 2N+5.
        if (isReceiver) channel!!.waitExpandBufferCompletion(this.id * ChannelSymbols.SEGMENT_SIZE + index)
        this.onSlotReleased()
    }

    fun setElement(index: Int, value: Any?) { states[index * 2] = value }

    fun setState(index: Int, value: Any?) { states[index * 2 + 1] = value }
}
