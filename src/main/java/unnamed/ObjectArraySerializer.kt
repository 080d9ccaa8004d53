/*
 * Serializes arrays of E through an ArrayList builder. Encoding iterates the array directly.
 * Decoding collects elements into the list, and toResult then turns it into an array whose runtime
 * element type comes from kClass.
 */
package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST")
class ObjectArraySerializer<T : Any, E : T?>(@JvmField val kClass: KClass<T>, eSerializer: KSerializer<E>) :
  ListLikeSerializer<E, Array<E>, ArrayList<E>>(eSerializer) {
  override val descriptor: SerialDescriptor = ArrayDescriptor(eSerializer.descriptor, 0)

  override fun builderSize(builder: ArrayList<E>): Int {
    return builder.size
  }

  override fun collectionIterator(collection: Array<E>): Iterator<E> {
    return ArrayIterators.iteratorOf(collection)
  }

  override fun collectionSize(collection: Array<E>): Int {
    return collection.size
  }

  override fun emptyBuilder(): ArrayList<E> {
    return arrayListOf()
  }

  override fun insertElement(index: Int, builder: ArrayList<E>, element: E) {
    // Inserting at an index shifts later elements right.
    builder.add(index, element)
  }

  override fun toBuilder(collection: Array<E>): ArrayList<E> {
    return ArrayList(collection.asList())
  }

  override fun toResult(builder: ArrayList<E>): Array<E> {
    // The array is created by reflection because the erased E cannot create a typed array. Its
    // size matches the builder, so toArray fills it in place.
    val array = java.lang.reflect.Array.newInstance(TextStyleParent.toJavaClass(kClass), builder.size)
    return builder.toArray(array as Array<E>)
  }
}
