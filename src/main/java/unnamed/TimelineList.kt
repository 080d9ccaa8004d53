package unnamed

import com.google.common.collect.ImmutableList
import com.google.common.collect.Iterables
import com.solrilin.fitbitandroid.data.local.entities.PortionType
import com.solrilin.fitbitandroid.data.local.entities.WaterPortion
import org.json.JSONArray
import java.util.ArrayList
import java.util.Collections

/**
 * One backing list serves several roles, and each method casts entries to the type it expects, so
 * one instance must hold a single kind of entry.
 */
class TimelineList(@JvmField val entries: ArrayList<Any?>) :
  CueStore, SpecList {
  /**
   * A null array yields an empty list, and items that are not JSON objects are skipped.
   */
  constructor(array: JSONArray?) : this(ArrayList<Any?>()) {
    if (array != null) {
      for (i in 0 until array.length()) {
        val item = array.optJSONObject(i)
        if (item != null) {
          entries.add(ParsedEntry(item))
        }
      }
    }
  }

  constructor(variant: Int, flag: Boolean) : this(
    when (variant) {
      1 -> ArrayList<Any?>(0)
      // Holds three default portions of 100, 200 and 500.
      2 -> arrayListOf<Any?>(
        WaterPortion(100.0f, PortionType.CUP),
        WaterPortion(200.0f, PortionType.GLASS),
        WaterPortion(500.0f, PortionType.BOTTLE)
      )
      else -> ArrayList<Any?>()
    }
  )

  constructor(size: Int) : this(ArrayList<Any?>(size))

  constructor(dampingRatio: Float, stiffness: Float, thresholds: ValueVector) : this(
    RangeFactory.until(0, thresholds.size()).mapTo(ArrayList<Any?>()) { index ->
      SpringFloatSpec(dampingRatio, stiffness, thresholds.valueAt(index))
    }
  )

  fun addItem(item: Any?) {
    entries.add(item)
  }

  /** Adds every element of an array, collection, iterable or iterator. */
  fun addAllItems(items: Any?) {
    if (items != null) {
      if (items is Array<*>) {
        if (items.size > 0) {
          entries.ensureCapacity(entries.size + items.size)
          Collections.addAll(entries, *items)
        }
      } else if (items is Collection<*>) {
        entries.addAll(items)
      } else if (items is Iterable<*>) {
        for (item in items) {
          entries.add(item)
        }
      } else {
        if (items !is Iterator<*>) {
          // Anything other than an array, collection, iterable or iterator is rejected.
          throw UnsupportedOperationException("Don't know how to spread " + items.javaClass)
        }
        while (items.hasNext()) {
          entries.add(items.next())
        }
      }
    }
  }

  /**
   * Inserts the entry in start-time order.
   *
   * @return Whether the entry is active at [cueTimeUs] and no entry starting after it has
   *     started by then.
   */
  override fun insertEntry(cue: TimedCues, cueTimeUs: Long): Boolean {
    // An end of -9223372036854775807 means the entry never ends; a start with that value is not
    // allowed.
    Checks.verify(cue.startTimeUs != -9223372036854775807L)
    var addedToBeginning: Boolean = cue.startTimeUs <= cueTimeUs &&
      (cue.endTimeUs == -9223372036854775807L || cueTimeUs < cue.endTimeUs)
    // Search backwards for the last entry starting at or before the new one and insert after it.
    for (i in entries.indices.reversed()) {
      // Entries with an equal start keep their insertion order, because the new entry goes after
      // them.
      if (cue.startTimeUs >= (entries[i] as TimedCues).startTimeUs) {
        entries.add(i + 1, cue)
        return addedToBeginning
      }
      // Any later entry that has already started by cueTimeUs makes the result false. For example,
      // with starts 0 and 10, inserting a cue at 5 for time 6 returns true.
      addedToBeginning = addedToBeginning && (entries[i] as TimedCues).startTimeUs > cueTimeUs
    }
    // An entry earlier than every other goes to the front.
    entries.add(0, cue)
    return addedToBeginning
  }

  /**
   * Returns the cues of the last entry starting at or before the given time, or an empty list if
   * there is none or it has already ended.
   *
   * @param cueTimeUs The cueing time, in microseconds.
   */
  override fun cuesAt(cueTimeUs: Long): ImmutableList<*> {
    val index = findIndexAfter(cueTimeUs)
    // Index 0 means no entry has started yet.
    if (index == 0) {
      return ImmutableList.of<Any?>()
    }
    val cuePair = entries[index - 1] as TimedCues
    return if ((cuePair.endTimeUs == -9223372036854775807L
              || cueTimeUs < cuePair.endTimeUs)
    ) {
      cuePair.cues
    } else ImmutableList.of<Any?>()
  }

  /**
   * Returns the next time after the given position at which an entry starts, or the entry before
   * it ends.
   *
   * @param positionTimeUs The current reading position.
   * @return The next time, or [Long.MIN_VALUE] if there is none.
   */
  override fun getNextSampleTimeUs(positionTimeUs: Long): Long {
    if (entries.isEmpty()) {
      return Long.MIN_VALUE
    }
    if (positionTimeUs < (entries[0] as TimedCues).startTimeUs) {
      return (entries[0] as TimedCues).startTimeUs
    }
    for (i in 1 until entries.size) {
      val cuePair = entries[i] as TimedCues
      val cueTimeUs: Long = cuePair.startTimeUs
      if (positionTimeUs < cueTimeUs) {
        val previousCuePair = entries[i - 1] as TimedCues
        val previousCueEndTimeUs: Long = previousCuePair.endTimeUs
        // With starts 0 and 10, where the first ends at 4, position 2 returns 4, while position 5
        // returns 10.
        return if (previousCueEndTimeUs != -9223372036854775807L
          && previousCueEndTimeUs > positionTimeUs && previousCueEndTimeUs < cueTimeUs
        ) {
          // The previous entry ends before this one starts.
          previousCueEndTimeUs
        } else {
          cueTimeUs
        }
      }
    }
    val cuePair = Iterables.getLast(entries) as TimedCues
    val lastEndTimeUs: Long = cuePair.endTimeUs
    return if (lastEndTimeUs != -9223372036854775807L && positionTimeUs < lastEndTimeUs) {
      // The last entry ends after the position.
      lastEndTimeUs
    } else {
      Long.MIN_VALUE
    }
  }

  /** Clears the list of entries. */
  override fun clear() {
    entries.clear()
  }

  /** Discards entries that start at or before the given time. */
  override fun discardBefore(timeUs: Long) {
    // Entries are in start order, so everything before the index starts at or before timeUs.
    val index = findIndexAfter(timeUs)
    if (index > 0) {
      entries.subList(0, index).clear()
    }
  }

  /**
   * Returns the start of the last entry starting at or before `seekTimeUs`, or its end if it has
   * already ended by then.
   *
   * @param seekTimeUs The desired media seek time.
   * @return The corresponding time, or -9223372036854775807 if no entry starts at or before it.
   */
  override fun getSeekTimeUs(seekTimeUs: Long): Long {
    if (entries.isEmpty() || seekTimeUs < (entries[0] as TimedCues).startTimeUs) {
      return -9223372036854775807L
    }
    for (i in 1 until entries.size) {
      val cueTimeUs: Long = (entries[i] as TimedCues).startTimeUs
      // An exact match on a start returns that start.
      if (seekTimeUs == cueTimeUs) {
        return cueTimeUs
      } else if (seekTimeUs < cueTimeUs) {
        val previousCuePair = entries[i - 1] as TimedCues
        val previousCueEndTimeUs: Long = previousCuePair.endTimeUs
        return if (previousCueEndTimeUs != -9223372036854775807L && previousCueEndTimeUs <= seekTimeUs) {
          // The previous entry has already ended by the seek time.
          previousCueEndTimeUs
        } else {
          previousCuePair.startTimeUs
        }
      }
    }
    val cuePair = Iterables.getLast(entries) as TimedCues
    val lastEndTimeUs: Long = cuePair.endTimeUs
    return if (lastEndTimeUs != -9223372036854775807L && seekTimeUs >= lastEndTimeUs) {
      // The last entry has already ended by the seek time.
      lastEndTimeUs
    } else {
      cuePair.startTimeUs
    }
  }

  /**
   * Returns the number of entries starting at or before time. For example, starts 0, 10 and 20
   * with time 10 give 2. This relies on start order.
   */
  fun findIndexAfter(time: Long): Int {
    var index = 0
    while (index < entries.size
      && time >= (entries[index] as TimedCues).startTimeUs
    ) {
      index += 1
    }
    return index
  }

  @Synchronized
  fun findSubtypes(contentType: Class<*>, superclass: Class<*>): ArrayList<Class<*>?> {
    val subtypes = ArrayList<Class<*>?>()
    // If the content type already fits the superclass, only the superclass is returned.
    if (superclass.isAssignableFrom(contentType)) {
      subtypes.add(superclass)
    } else {
      for (type in entries) {
        type as ClassMapping
        // Each target class is added at most once.
        if (type.sourceClass.isAssignableFrom(contentType) && superclass.isAssignableFrom(type.targetClass)
          && !subtypes.contains(type.targetClass)
        ) {
          subtypes.add(type.targetClass)
        }
      }
    }
    return subtypes
  }

  override fun get(index: Int): FloatSpec {
    return entries[index] as SpringFloatSpec
  }

  fun getType(position: Int): ItemType {
    // A null entry throws with a cast message rather than returning null.
    val item = entries[position]
      ?: throw NullPointerException("null cannot be cast to non-null type com.drakeet.multitype.Type<T>")
    return item as ItemType
  }
}
