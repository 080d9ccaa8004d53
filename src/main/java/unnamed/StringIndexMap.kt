/*
 * Maps case-insensitive keys to values, where both are index ranges in one shared text, using a
 * pooled IntTable with linear probing. insert stores every pair, including duplicates, and first
 * grows and rehashes once the table is three-quarters full. lookup returns the value from the
 * first matching slot in probe order. clear returns the table to the pool and makes the map empty
 * again.
 */
package unnamed

import kotlin.math.abs

/**
 * Open-addressing hash map over slices of [text]. Each slot takes six ints in [table]:
 * hash, key start, key end, value start, value end and the index of the next slot with an equal key.
 */
class StringIndexMap(val text: TextSource) {

    /**
     * Counts stored pairs, duplicates included; capacity is the number of slots and is 0 until the
     * first insert.
     */
    var size = 0
    var capacity = 0
    var table: IntTable = ObjectPools.tablePool.obtain() as IntTable

    fun lookup(key: String): StringSlice? {
        // Before the first insert capacity is 0, so this return also keeps the % capacity below
        // from dividing by zero.
        if (size == 0) return null
        val hash = abs(HashUtils.hash(key, 0, key.length)) % capacity
        var idx = hash
        while (true) {
            val base = idx * 6
            // A hash cell of -1 marks an empty slot and ends the probe.
            if (table[base] == -1) return null
            if (keyMatches(key, base)) {
                val start = table[base + 3]
                val end = table[base + 4]
                return text.subSequence(start, end) as StringSlice
            }
            idx = (idx + 1) % capacity
        }
    }

    // Compares the stored key with [key], ignoring ASCII letter case.
    fun keyMatches(key: CharSequence, base: Int): Boolean {
        val keyStart = table[base + 1]
        val keyEnd = table[base + 2]
        val index = HashUtils.seed
        val builder = text
        // Keys of different length never match; otherwise each char from 65 to 90 gets 32 added,
        // so 'K' (75) and 'k' (107) compare equal.
        if (keyEnd - keyStart != key.length) {
            return false
        }
        var i = keyStart
        while (i < keyEnd) {
            var c1 = builder[i].code
            if (65 <= c1 && c1 < 91) {
                c1 += 32
            }
            val ch = key[i - keyStart]
            var c2 = ch.code
            if (65 <= c2 && c2 < 91) {
                c2 += 32
            }
            if (c1 != c2) {
                return false
            }
            i++
        }
        return true
    }

    fun insert(keyStart: Int, keyEnd: Int, valStart: Int, valEnd: Int) {
        val savedCount = this.size
        val oldCapacity = this.capacity
        // The first insert also grows, since 0 >= 0.75 * 0 is true, so capacity goes 0 to 128 (0 *
        // 2 or 0x80), then 384, then 896.
        if (savedCount >= 0.75 * oldCapacity) {
            val oldTable = this.table
            // size is reset so the re-inserts below count the entries back up, and the require
            // afterwards checks the count matches.
            this.size = 0
            this.capacity = oldCapacity * 2 or 0x80
            val table = ObjectPools.tablePool.obtain() as IntTable
            val iterations = 1 or (oldTable.chunks.size * 2)
            var i = 0
            while (i < iterations) {
                table.chunks.add(ObjectPools.builderPool.obtain())
                i++
            }
            this.table = table
            val iterator = createScope(createBlock(TableSequenceBuilder(oldTable, null)).block)
            while (iterator.hasNext()) {
                // Each element is the base offset of an occupied old slot, whose key and value
                // bounds are at pos + 1 through pos + 4.
                val pos = (iterator.next() as Number).toInt()
                insert(
                    oldTable[pos + 1], oldTable[pos + 2],
                    oldTable[pos + 3], oldTable[pos + 4]
                )
            }
            ObjectPools.tablePool.release(oldTable)
            require(savedCount == this.size)
        }
        val buffer = this.text
        val hash = abs(HashUtils.hash(buffer, keyStart, keyEnd))
        val key = buffer.subSequence(keyStart, keyEnd)
        var pos = hash % this.capacity
        var prevPos = -1
        var tableBase = 0
        while (true) {
            tableBase = pos * 6
            // Probing goes on to an empty slot even past equal keys, so duplicates are stored, and
            // prevPos ends at the last equal key passed.
            if (table[tableBase] == -1) break
            if (keyMatches(key, tableBase)) {
                prevPos = pos
            }
            pos = (pos + 1) % this.capacity
        }
        table[tableBase] = hash
        table[tableBase + 1] = keyStart
        table[tableBase + 2] = keyEnd
        table[tableBase + 3] = valStart
        table[tableBase + 4] = valEnd
        table[tableBase + 5] = -1
        // Links the previous equal key to this slot, chaining equal keys in insertion order
        // through field 5.
        if (prevPos != -1) {
            table[prevPos * 6 + 5] = pos
        }
        this.size++
    }

    fun clear() {
        this.size = 0
        // Capacity 0 makes the next insert grow straight to 128 slots.
        this.capacity = 0
        ObjectPools.tablePool.release(table)
        table = ObjectPools.tablePool.obtain() as IntTable
    }

    override fun toString(): String {
        val result = StringBuilder()
        val pool = ObjectPools.builderPool
        val entryIterator = createScope(createBlock(TableSequenceBuilder(table, null)).block)
        while (entryIterator.hasNext()) {
            val idx = (entryIterator.next() as Number).toInt()
            result.append("")
            // Each entry is written as key => value on its own line.
            result.append(text.subSequence(table[idx + 1], table[idx + 2]))
            result.append(" => ")
            result.append(text.subSequence(table[idx + 3], table[idx + 4]) as StringSlice)
            result.append("\n")
        }
        return result.toString()
    }
}
