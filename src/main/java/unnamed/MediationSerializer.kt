/*
 * Converts Mediation to and from kotlinx.serialization formats, using two fields: a mediation
 * string at index 0 and a placement list at index 1. Decoding accepts the elements in any order
 * until the decoder signals the end, records each field read as a bit in a mask, and passes the
 * mask and the values to Mediation's constructor. Encoding is delegated to Mediation's write$Self
 * between beginStructure and endStructure.
 */
package unnamed

import co.solvaza.library.managers.adspreloading.data.Mediation
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object MediationSerializer : GeneratedClassSerializer {
    override val descriptor: SerialDescriptor
    
    init {
        // The order in which elements are added fixes the indices that childSerializers and
        // deserialize rely on.
        val classDescriptor = ClassDescriptor("co.solvaza.library.managers.adspreloading.data.Mediation", this, 2)
        classDescriptor.addElement("mediation", false)
        classDescriptor.addElement("placement", false)
        descriptor = classDescriptor
    }
    
    override fun childSerializers(): Array<KSerializer<*>> {
        // Index 0 is a plain string. Index 1 reuses the list serializer from Mediation's own
        // table.
        val items = Mediation.`$childSerializers`
        return arrayOf(
            StringValueSerializer.INSTANCE,
            items[1]
        )
    }
    
    override fun deserialize(decoder: Decoder): Mediation {
        val descriptor = this.descriptor
        val input = decoder.beginStructure(descriptor)
        val items = Mediation.`$childSerializers`
        var mediation: String? = null
        var placement: List<*>? = null
        var reading = true
        // one bit per element that was read
        var seenMask = 0
        while (reading) {
            val decodeElementIndex = input.decodeElementIndex(descriptor)
            // -1 is the decoder's end-of-structure signal, which ends the loop.
            if (decodeElementIndex == -1) {
                reading = false
            } else {
                if (decodeElementIndex == 0) {
                    mediation = input.decodeStringElement(descriptor, 0)
                    seenMask = seenMask or 1
                } else {
                    if (decodeElementIndex != 1) {
                        // Any index other than 0 or 1 throws.
                        throw UnknownElementException(decodeElementIndex)
                    }
                    // The earlier value is passed in, so a repeated element can be merged by the
                    // decoder.
                    placement = input.decodeSerializableElement(descriptor, 1, items[1], placement) as List<*>?
                    seenMask = seenMask or 2
                }
            }
        }
        input.endStructure(descriptor)
        // A field that was not read leaves its bit clear. If only mediation was read, the mask is
        // 1.
        return Mediation(seenMask, mediation, placement, null)
    }
    
    override fun serialize(encoder: Encoder, value: Mediation) {
        val descriptor = this.descriptor
        val output = encoder.beginStructure(descriptor)
        Mediation.`write$Self`(value, output, descriptor)
        output.endStructure(descriptor)
    }
    
    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        // Mediation has no type parameters, so no serializers are returned.
        return SerializerArrays.EMPTY
    }
}
