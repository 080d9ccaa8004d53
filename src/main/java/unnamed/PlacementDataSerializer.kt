/*
 * Converts PlacementData to and from kotlinx.serialization formats, using seven indexed elements:
 * name, format, enable, key, ads_id, bufferSize and bannerSize. The last two are registered with
 * true and the first five with false. Decoding reads the elements in any order until -1, sets bit
 * 2^i in a mask for each index i read, and passes that mask and the values to PlacementData's
 * constructor. Encoding is delegated to PlacementData's write$Self.
 */
package unnamed

import co.solvaza.library.managers.adspreloading.data.BannerSizeConfig
import co.solvaza.library.managers.adspreloading.data.PlacementData
import kotlinx.serialization.KSerializer
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object PlacementDataSerializer : GeneratedClassSerializer {
    override val descriptor: ClassDescriptor
    
    init {
        // The order in which elements are added fixes indices 0 to 6, which must match
        // childSerializers and the when branches in deserialize.
        val classDescriptor = ClassDescriptor("co.solvaza.library.managers.adspreloading.data.PlacementData", this, 7)
        classDescriptor.addElement("name", false)
        classDescriptor.addElement("format", false)
        classDescriptor.addElement("enable", false)
        classDescriptor.addElement("key", false)
        classDescriptor.addElement("ads_id", false)
        classDescriptor.addElement("bufferSize", true)
        classDescriptor.addElement("bannerSize", true)
        descriptor = classDescriptor
    }
    
    override fun childSerializers(): Array<KSerializer<*>> {
        val items = PlacementData.`$childSerializers`
        // ads_id uses the list serializer from PlacementData's table. bannerSize is wrapped as
        // nullable, so an explicit null is accepted.
        return arrayOf(
            StringValueSerializer.INSTANCE,
            StringValueSerializer.INSTANCE,
            BooleanValueSerializer.INSTANCE,
            StringValueSerializer.INSTANCE,
            items[4],
            IntValueSerializer.INSTANCE,
            SharedHelpers.nullable(BannerSizeConfigSerializer.INSTANCE)
        )
    }
    
    override fun deserialize(decoder: Decoder): PlacementData {
        val descriptor = this.descriptor
        val input = decoder.beginStructure(descriptor)
        val items = PlacementData.`$childSerializers`
        var reading: Boolean = true
        // Fields that are not read keep 0, false or null here. Only the mask shows whether a value
        // was actually present.
        var bufferSize = 0
        // one bit per element that was read
        var seenMask = 0
        var enable: Boolean = false
        var name: String? = null
        var format: String? = null
        var key: String? = null
        var adsIds: List<*>? = null
        var bannerSize: BannerSizeConfig? = null
        while (reading) {
            val decodeElementIndex = input.decodeElementIndex(descriptor)
            when (decodeElementIndex) {
                -1 -> {
                    reading = false
                }
                0 -> {
                    name = input.decodeStringElement(descriptor, 0)
                    seenMask = seenMask or 1
                }
                1 -> {
                    format = input.decodeStringElement(descriptor, 1)
                    seenMask = seenMask or 2
                }
                2 -> {
                    enable = input.decodeBooleanElement(descriptor, 2)
                    seenMask = seenMask or 4
                }
                3 -> {
                    key = input.decodeStringElement(descriptor, 3)
                    seenMask = seenMask or 8
                }
                4 -> {
                    // The earlier list is passed in, so a repeated ads_id element can be merged by
                    // the decoder.
                    adsIds = input.decodeSerializableElement(descriptor, 4, items[4], adsIds) as List<*>?
                    seenMask = seenMask or 16
                }
                5 -> {
                    bufferSize = input.decodeIntElement(descriptor, 5)
                    seenMask = seenMask or 32
                }
                6 -> {
                    // An explicit null still sets bit 64, so a null bannerSize counts as read.
                    bannerSize = input.decodeNullableSerializableElement(descriptor, 6, BannerSizeConfigSerializer.INSTANCE, bannerSize) as BannerSizeConfig?
                    seenMask = seenMask or 64
                }
                else -> throw UnknownElementException(decodeElementIndex)
            }
        }
        input.endStructure(descriptor)
        // Reading only the five elements registered with false gives a mask of 1 + 2 + 4 + 8 + 16
        // = 31.
        return PlacementData(seenMask, name, format, enable, key, adsIds, bufferSize, bannerSize, null)
    }
    
    override fun serialize(encoder: Encoder, value: PlacementData) {
        val descriptor = this.descriptor
        val output = encoder.beginStructure(descriptor)
        // The fields are written by the class's own write$Self, between beginStructure and
        // endStructure.
        PlacementData.`write$Self`(value, output, descriptor)
        output.endStructure(descriptor)
    }
    
    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return SerializerArrays.EMPTY
    }
}
