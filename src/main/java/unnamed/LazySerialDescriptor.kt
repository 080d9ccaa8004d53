/*
 * Implements SerialDescriptor by forwarding every member to a descriptor that is built on first
 * use. This lets a descriptor be handed out before the one it wraps can be created. The callback
 * runs at most once, under lazy's default synchronized mode, and only when a member is first read.
 */
package unnamed

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind

@OptIn(ExperimentalSerializationApi::class)
class LazySerialDescriptor(descriptorCallback: () -> SerialDescriptor) : SerialDescriptor {
    private val delegate: SerialDescriptor by lazy {
        descriptorCallback()
    }

    override val serialName: String
        get() = delegate.serialName
    override val kind: SerialKind
        get() = delegate.kind
    override val elementsCount: Int
        get() = delegate.elementsCount

    /**
     * Index and name checks are left to the delegate.
     */
    override fun getElementName(index: Int): String = delegate.getElementName(index)
    override fun getElementIndex(name: String): Int = delegate.getElementIndex(name)
    override fun getElementAnnotations(index: Int): List<Annotation> = delegate.getElementAnnotations(index)
    override fun getElementDescriptor(index: Int): SerialDescriptor = delegate.getElementDescriptor(index)
    override fun isElementOptional(index: Int): Boolean = delegate.isElementOptional(index)

}
