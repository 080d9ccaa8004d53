/*
 * Lazily yields the contents of a table whose slots are described by a LongArray of metadata
 * bytes, eight bytes per long, as a restricted suspend block. The flag picks what is yielded: 0
 * gives key/value TableEntry pairs from a TableView, 1 gives that table's keys, 2 gives the
 * elements of a KeySetView's set, and 3 gives the values of a ValuesView's table. invoke runs a
 * fresh copy built by create, with the YieldScope kept in scopeRef. invokeSuspend scans for an
 * occupied slot, saves its scan position in fields, emits the element through the scope and
 * suspends. Each resume restores that position, goes on from the next slot, and returns Unit once
 * the table is exhausted.
 */
package unnamed

/**
 * payload is the view to iterate and is typed Any? because its class depends on flag; a payload of
 * the wrong class fails with ClassCastException in create.
 */
class ArrayIterationCoroutine(
    val payload: Any?,
    completion: CoroutineContinuation?,
    val flag: Int
) : RestrictedSuspendBlock(2, completion), Function2<YieldScope, CoroutineContinuation, Any?> {
    /**
     * 0 before the first run and 1 while suspended after an emit; any other value makes
     * invokeSuspend throw IllegalStateException.
     */
    var label = 0
    var scopeRef: Any? = null
    /**
     * Flag 0 keeps the TableView here, and the other flags keep the element array they read from,
     * so a resume does not go back to the view.
     */
    var sourceRef: Any? = null
    /**
     * The fields from here down hold the scan position at each yield. lastIndex is the last group
     * to scan, groupIndex the current group, bitCount how many of its bytes are checked (8, or 7
     * in the last group), slot the byte within the group, and word the group's long shifted so
     * that its low byte belongs to that slot.
     */
    lateinit var metadata: LongArray
    var lastIndex = 0
    var groupIndex = 0
    var bitCount = 0
    var slot = 0
    var word = 0L

    /**
     * Builds the instance that actually runs, casting payload to the view class its flag expects
     * and storing value as the scope; the four branches differ only in that cast and in the flag
     * passed on.
     */
    override fun create(value: Any?, completion: CoroutineContinuation): CoroutineContinuation {
        when (flag) {
            0 -> {
                val coroutine = ArrayIterationCoroutine(payload as TableView, completion, 0)
                coroutine.scopeRef = value
                return coroutine
            }
            1 -> {
                val coroutine = ArrayIterationCoroutine(payload as TableView, completion, 1)
                coroutine.scopeRef = value
                return coroutine
            }
            2 -> {
                val coroutine = ArrayIterationCoroutine(payload as KeySetView, completion, 2)
                coroutine.scopeRef = value
                return coroutine
            }
            else -> {
                val coroutine = ArrayIterationCoroutine(payload as ValuesView, completion, 3)
                coroutine.scopeRef = value
                return coroutine
            }
        }
    }

    /**
     * Every call runs a new instance from create, so this object's own scan fields are never
     * advanced by invoke.
     */
    override fun invoke(scope: YieldScope, completion: CoroutineContinuation): Any? {
        when (flag) {
            0 -> return (create(scope, completion) as ArrayIterationCoroutine).invokeSuspend(Unit)
            1 -> return (create(scope, completion) as ArrayIterationCoroutine).invokeSuspend(Unit)
            2 -> return (create(scope, completion) as ArrayIterationCoroutine).invokeSuspend(Unit)
            else -> return (create(scope, completion) as ArrayIterationCoroutine).invokeSuspend(Unit)
        }
    }

    // Walks the table's control bytes group by group (8 slots per long) and yields every occupied slot.
    public override fun invokeSuspend(result: Any?): Any? {
        // All four branches share the same scan and resume logic and differ only in where the
        // yielded element comes from.
        when (flag) {
            0 -> {
                val suspended = SuspendMarker.COROUTINE_SUSPENDED
                var slot = 0
                var bitCount = 0
                var word = 0L
                var groupIndex: Int
                val lastIndex: Int
                val metadata: LongArray
                val view: TableView
                val scope: YieldScope
                var found = false
                // A non-zero label means this is a resume after an emit, so the saved position is
                // reloaded instead of starting at group 0.
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    slot = this.slot
                    bitCount = this.bitCount
                    word = this.word
                    groupIndex = this.groupIndex
                    lastIndex = this.lastIndex
                    metadata = this.metadata
                    view = sourceRef as TableView
                    scope = scopeRef as YieldScope
                    // The resume result goes to ResultUtils.throwIfFailure before the scan
                    // continues.
                    ResultUtils.throwIfFailure(result)
                    // Continue after the slot that was yielded last
                    while (true) {
                        // Drops the byte of the slot just yielded, so the low byte now belongs to
                        // the next slot.
                        word = word shr 8
                        // Once past the group's checked bytes, a full group of 8 that is not the
                        // last moves on to the next group and rescans from its start; the last
                        // group, or one with 7 checked bytes, ends the iteration.
                        if (++slot >= bitCount) {
                            if (bitCount == 8 && groupIndex != lastIndex) {
                                groupIndex++
                                break
                            }
                            return Unit
                        }
                        // A low byte below 128 (high bit clear) marks an occupied slot, which is
                        // yielded directly without running the group scan below.
                        if ((word and 0xffL) < 128L) {
                            found = true
                            break
                        }
                    }
                } else {
                    ResultUtils.throwIfFailure(result)
                    scope = scopeRef as YieldScope
                    view = payload as TableView
                    metadata = view.table.metadata
                    // Groups 0 through size - 2 are scanned. For example, 3 longs give lastIndex
                    // 1, so groups 0 and 1 are scanned, while 0 or 1 longs give a negative
                    // lastIndex and nothing is yielded.
                    lastIndex = metadata.size - 2
                    if (lastIndex < 0) {
                        return Unit
                    }
                    groupIndex = 0
                }
                if (!found) {
                    scan@ while (true) {
                        word = metadata[groupIndex]
                        // A group whose masked test equals the constant is skipped without looking
                        // at its bytes; otherwise its bytes are checked from the low end.
                        if (((word.inv() shl 7) and word and -9187201950435737472L) != -9187201950435737472L) {
                            // bitCount is 7 for the last group and 8 for the others. With
                            // groupIndex 2 and lastIndex 2, the difference 0 inverts to -1, whose
                            // sign bit shifted down is 1, so 8 - 1 = 7. With groupIndex 1, the
                            // difference -1 inverts to 0, giving 8.
                            bitCount = 8 - ((groupIndex - lastIndex).inv() ushr 31)
                            slot = 0
                            while (slot < bitCount) {
                                if ((word and 0xffL) < 128L) {
                                    break@scan
                                }
                                word = word shr 8
                                slot++
                            }
                            // A checked group with no occupied byte ends the iteration only when
                            // it is the 7-byte last group; full groups fall through to the next
                            // one.
                            if (bitCount != 8) {
                                return Unit
                            }
                        }
                        if (groupIndex == lastIndex) {
                            return Unit
                        }
                        groupIndex++
                    }
                }
                // Each long covers 8 slots, so group 2, slot 5 maps to element index 21.
                val index = (groupIndex shl 3) + slot
                val table = view.table
                // Key and value are read from view.table at the moment of this emit, not from
                // arrays captured at the start.
                val entry = TableEntry(1, table.keys[index], table.values[index])
                // Everything the resume path reloads is stored before emitting, and label 1 marks
                // the coroutine as suspended at this point.
                scopeRef = scope
                sourceRef = view
                this.metadata = metadata
                this.lastIndex = lastIndex
                this.groupIndex = groupIndex
                this.word = word
                this.bitCount = bitCount
                this.slot = slot
                label = 1
                // The scope gets this instance as its continuation; COROUTINE_SUSPENDED is
                // returned right after, and the next call with label 1 resumes from the saved
                // slot.
                scope.emit(this, entry)
                return suspended
            }
            // Same scan as flag 0, but yields only the entries of the TableView's key array.
            1 -> {
                val suspended = SuspendMarker.COROUTINE_SUSPENDED
                var slot = 0
                var bitCount = 0
                var word = 0L
                var groupIndex: Int
                val lastIndex: Int
                val metadata: LongArray
                val elements: Array<Any?>
                val scope: YieldScope
                var found = false
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    slot = this.slot
                    bitCount = this.bitCount
                    word = this.word
                    groupIndex = this.groupIndex
                    lastIndex = this.lastIndex
                    metadata = this.metadata
                    @Suppress("UNCHECKED_CAST")
                    elements = sourceRef as Array<Any?>
                    scope = scopeRef as YieldScope
                    ResultUtils.throwIfFailure(result)
                    while (true) {
                        word = word shr 8
                        if (++slot >= bitCount) {
                            if (bitCount == 8 && groupIndex != lastIndex) {
                                groupIndex++
                                break
                            }
                            return Unit
                        }
                        if ((word and 0xffL) < 128L) {
                            found = true
                            break
                        }
                    }
                } else {
                    ResultUtils.throwIfFailure(result)
                    scope = scopeRef as YieldScope
                    val table = (payload as TableView).table
                    // The keys and metadata arrays are taken once here and used for the whole
                    // iteration.
                    elements = table.keys
                    metadata = table.metadata
                    lastIndex = metadata.size - 2
                    if (lastIndex < 0) {
                        return Unit
                    }
                    groupIndex = 0
                }
                if (!found) {
                    scan@ while (true) {
                        word = metadata[groupIndex]
                        if (((word.inv() shl 7) and word and -9187201950435737472L) != -9187201950435737472L) {
                            slot = 0
                            // Gives 7 for the last group and 8 otherwise, as in flag 0; assigning
                            // slot first changes nothing.
                            bitCount = 8 - ((groupIndex - lastIndex).inv() ushr 31)
                            while (slot < bitCount) {
                                if ((word and 0xffL) < 128L) {
                                    break@scan
                                }
                                word = word shr 8
                                slot++
                            }
                            if (bitCount != 8) {
                                return Unit
                            }
                        }
                        if (groupIndex == lastIndex) {
                            return Unit
                        }
                        groupIndex++
                    }
                }
                // Same index rule: group times 8 plus slot.
                val element = elements[(groupIndex shl 3) + slot]
                scopeRef = scope
                sourceRef = elements
                this.metadata = metadata
                this.lastIndex = lastIndex
                this.groupIndex = groupIndex
                this.word = word
                this.bitCount = bitCount
                this.slot = slot
                label = 1
                scope.emit(this, element)
                return suspended
            }
            // Yields the elements of the KeySetView's backing set, using the set's own elements
            // and metadata arrays.
            2 -> {
                val suspended = SuspendMarker.COROUTINE_SUSPENDED
                var slot = 0
                var bitCount = 0
                var word = 0L
                var groupIndex: Int
                val lastIndex: Int
                val metadata: LongArray
                val elements: Array<Any?>
                val scope: YieldScope
                var found = false
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    slot = this.slot
                    bitCount = this.bitCount
                    word = this.word
                    groupIndex = this.groupIndex
                    lastIndex = this.lastIndex
                    metadata = this.metadata
                    @Suppress("UNCHECKED_CAST")
                    elements = sourceRef as Array<Any?>
                    scope = scopeRef as YieldScope
                    ResultUtils.throwIfFailure(result)
                    while (true) {
                        word = word shr 8
                        if (++slot >= bitCount) {
                            if (bitCount == 8 && groupIndex != lastIndex) {
                                groupIndex++
                                break
                            }
                            return Unit
                        }
                        if ((word and 0xffL) < 128L) {
                            found = true
                            break
                        }
                    }
                } else {
                    ResultUtils.throwIfFailure(result)
                    scope = scopeRef as YieldScope
                    // The set is read once from the view; later resumes use only the stored
                    // arrays.
                    val set = (payload as KeySetView).set
                    elements = set.elements
                    metadata = set.metadata
                    lastIndex = metadata.size - 2
                    if (lastIndex < 0) {
                        return Unit
                    }
                    groupIndex = 0
                }
                if (!found) {
                    scan@ while (true) {
                        word = metadata[groupIndex]
                        if (((word.inv() shl 7) and word and -9187201950435737472L) != -9187201950435737472L) {
                            slot = 0
                            bitCount = 8 - ((groupIndex - lastIndex).inv() ushr 31)
                            while (slot < bitCount) {
                                if ((word and 0xffL) < 128L) {
                                    break@scan
                                }
                                word = word shr 8
                                slot++
                            }
                            if (bitCount != 8) {
                                return Unit
                            }
                        }
                        if (groupIndex == lastIndex) {
                            return Unit
                        }
                        groupIndex++
                    }
                }
                // The element comes from the set's array at group times 8 plus slot.
                val element = elements[(groupIndex shl 3) + slot]
                scopeRef = scope
                sourceRef = elements
                this.metadata = metadata
                this.lastIndex = lastIndex
                this.groupIndex = groupIndex
                this.word = word
                this.bitCount = bitCount
                this.slot = slot
                label = 1
                scope.emit(this, element)
                return suspended
            }
            else -> {
                val suspended = SuspendMarker.COROUTINE_SUSPENDED
                var slot = 0
                var bitCount = 0
                var word = 0L
                var groupIndex: Int
                val lastIndex: Int
                val metadata: LongArray
                val elements: Array<Any?>
                val scope: YieldScope
                var found = false
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    slot = this.slot
                    bitCount = this.bitCount
                    word = this.word
                    groupIndex = this.groupIndex
                    lastIndex = this.lastIndex
                    metadata = this.metadata
                    @Suppress("UNCHECKED_CAST")
                    elements = sourceRef as Array<Any?>
                    scope = scopeRef as YieldScope
                    ResultUtils.throwIfFailure(result)
                    while (true) {
                        word = word shr 8
                        if (++slot >= bitCount) {
                            if (bitCount == 8 && groupIndex != lastIndex) {
                                groupIndex++
                                break
                            }
                            return Unit
                        }
                        if ((word and 0xffL) < 128L) {
                            found = true
                            break
                        }
                    }
                } else {
                    ResultUtils.throwIfFailure(result)
                    scope = scopeRef as YieldScope
                    // The view's table is cast to KeyValueTable, so a table of another class
                    // throws ClassCastException before anything is yielded.
                    val table = (payload as ValuesView).table as KeyValueTable
                    elements = table.values
                    metadata = table.metadata
                    lastIndex = metadata.size - 2
                    if (lastIndex < 0) {
                        return Unit
                    }
                    groupIndex = 0
                }
                if (!found) {
                    scan@ while (true) {
                        word = metadata[groupIndex]
                        if (((word.inv() shl 7) and word and -9187201950435737472L) != -9187201950435737472L) {
                            bitCount = 8 - ((groupIndex - lastIndex).inv() ushr 31)
                            slot = 0
                            while (slot < bitCount) {
                                if ((word and 0xffL) < 128L) {
                                    break@scan
                                }
                                word = word shr 8
                                slot++
                            }
                            if (bitCount != 8) {
                                return Unit
                            }
                        }
                        if (groupIndex == lastIndex) {
                            return Unit
                        }
                        groupIndex++
                    }
                }
                // Values are indexed like keys: group times 8 plus slot.
                val element = elements[(groupIndex shl 3) + slot]
                scopeRef = scope
                sourceRef = elements
                this.metadata = metadata
                this.lastIndex = lastIndex
                this.groupIndex = groupIndex
                this.word = word
                this.bitCount = bitCount
                this.slot = slot
                label = 1
                scope.emit(this, element)
                return suspended
            }
        }
    }
}
