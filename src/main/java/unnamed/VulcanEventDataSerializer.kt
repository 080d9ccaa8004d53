/*
 * Reads and writes VulcanEventData as a three-element structure of name, token and isDebug at
 * indexes 0, 1 and 2, using a descriptor built once in init. Deserialization accepts the elements
 * in any order and records which ones it saw.
 */
package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object VulcanEventDataSerializer : PluginSerializer<VulcanEventData> {
    override val descriptor: SerialDescriptor

    override fun childSerializers(): Array<KSerializer<*>> {
        val tings = arrayOf<KSerializer<*>>(
            StringValueSerializer,
            StringValueSerializer,
            BooleanValueSerializer
        )
        return tings
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = EmptySerializers.ARRAY

    override fun deserialize(decoder: Decoder): VulcanEventData {
        val name: SerialDescriptor = descriptor
        val beginStructure = decoder.beginStructure(name)
        var string: String? = null
        var reading = true
        var i = 0
        var z = false
        var str: String? = null

        while (reading) {
            // An index of -1 ends the loop; any index other than 0, 1 or 2 throws
            // UnknownFieldIndexException.
            val decodeElementIndex: Int = beginStructure.decodeElementIndex(name)
            if (decodeElementIndex != -1) {
                if (decodeElementIndex == 0) {
                    string = beginStructure.decodeStringElement(name, 0)
                    i = i or 1
                } else if (decodeElementIndex != 1) {
                    if (decodeElementIndex != 2) {
                        throw UnknownFieldIndexException(decodeElementIndex)
                    }
                    z = beginStructure.decodeBooleanElement(name, 2)
                    i = i or 4
                } else {
                    str = beginStructure.decodeStringElement(name, 1)
                    i = i or 2
                }
            } else {
                reading = false
            }
        }
        beginStructure.endStructure(name)
        // Bits 1, 2 and 4 in i mark whether name, token and isDebug were read; if only name and
        // isDebug arrive, i is 5 and token stays null.
        return VulcanEventData(i, string, str, z)
    }

    override fun serialize(encoder: Encoder, value: VulcanEventData) {
        val serialDescriptor = descriptor
        val beginStructure = encoder.beginStructure(serialDescriptor)
        // Serialization always writes all three elements in index order.
        beginStructure.encodeStringElement(serialDescriptor, 0, value.name)
        beginStructure.encodeStringElement(serialDescriptor, 1, value.token)
        beginStructure.encodeBooleanElement(serialDescriptor, 2, value.isDebug)
        beginStructure.endStructure(serialDescriptor)
    }

    init {
        val generatedDescriptor =
            GeneratedSerialDescriptor("co.solvaza.library.utils.VulcanEventData", this, 3)
        // Each element is added with false as its second argument, and the three addElement calls
        // fix indexes 0, 1 and 2 in the order used above.
        generatedDescriptor.addElement("name", false)
        generatedDescriptor.addElement("token", false)
        generatedDescriptor.addElement("isDebug", false)
        descriptor = generatedDescriptor
    }
}
