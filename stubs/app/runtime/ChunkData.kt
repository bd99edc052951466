package app.runtime

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure

/**
 * Stand-in for the serializer that the serialization plugin made for the class whose companion is SerializerCompanion
 * (that class is not in the tree): a structure with no elements.
 */
object ChunkData : KSerializer<Unit> {
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("ChunkData")

    override fun serialize(encoder: Encoder, value: Unit) = encoder.encodeStructure(descriptor) {}

    override fun deserialize(decoder: Decoder) = decoder.decodeStructure(descriptor) {
        while (decodeElementIndex(descriptor) != CompositeDecoder.DECODE_DONE) Unit
    }
}
