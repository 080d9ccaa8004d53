/*
 * Recognizes descriptors of Kotlin's four unsigned integer types; isInlineUnsigned needs both the
 * inline flag and membership in the set.
 */
package unnamed

import kotlinx.serialization.descriptors.SerialDescriptor

object UnsignedDescriptors {
    val unsignedDescriptors: Set<SerialDescriptor> = setOf(
        UIntDescriptorSerializer.descriptor,
        ULongDescriptorSerializer.descriptor,
        UByteDescriptorSerializer.descriptor,
        UShortDescriptorSerializer.descriptor
    )

    fun isInlineUnsigned(descriptor: SerialDescriptor): Boolean = descriptor.isInline && unsignedDescriptors.contains(descriptor)
}
