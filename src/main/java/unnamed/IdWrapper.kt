/*
 * Wraps a single IdValue in a read-only id property.
 */
package unnamed

class IdWrapper(val id: IdValue)
