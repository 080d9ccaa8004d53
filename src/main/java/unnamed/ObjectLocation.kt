/*
 * Value-compared pair of a group number and a nullable data offset.
 */
package unnamed

data class ObjectLocation(
  @JvmField val group: Int,
  @JvmField val dataOffset: Int?,
)
