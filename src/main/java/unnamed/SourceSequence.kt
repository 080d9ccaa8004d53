/*
 * A sequence whose iterator kind is chosen by variant. It can iterate lines of a reader or a char
 * sequence, the result of a suspend block, a stored iterator, or a single value.
 */
package unnamed

import java.io.BufferedReader

class SourceSequence(@JvmField val source: Any?, @JvmField val variant: Int) :
  Sequence<Any?> {
  constructor(reader: BufferedReader) : this(reader, 0)
  constructor(block: Function2<*, *, *>) : this(block as SuspendBlock, 1)

  @Suppress("UNCHECKED_CAST")
  override fun iterator(): Iterator<Any?> {
    return when (variant) {
      0 -> LineIterator2(this)
      1 -> SequenceIterators.build(source as SuspendBlock)
      // The same stored iterator is returned on every call, so repeated iterations share its
      // position.
      2 -> source as Iterator<Any?>
      3 -> ValueIterator(source)
      else -> LineIterator(source as CharSequence)
    }
  }
}
