package app.runtime

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure

/**
 * The serializer that the serialization plugin would make for TimeValue (Java, so the plugin
 * does not see it): fields ms, us and s; ms is required, the others default from it.
 */
object TimeValueSerializer : KSerializer<TimeValue> {
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("Time") {
        element<Long>("ms")
        element<Long>("us", isOptional = true)
        element<Long>("s", isOptional = true)
    }

    override fun serialize(encoder: Encoder, value: TimeValue) = encoder.encodeStructure(descriptor) {
        encodeLongElement(descriptor, 0, value.millis)
        encodeLongElement(descriptor, 1, value.micros)
        encodeLongElement(descriptor, 2, value.seconds)
    }

    override fun deserialize(decoder: Decoder): TimeValue = decoder.decodeStructure(descriptor) {
        var seen = 0
        var ms = 0L
        var us = 0L
        var s = 0L
        while (true) {
            when (val i = decodeElementIndex(descriptor)) {
                0 -> { ms = decodeLongElement(descriptor, 0); seen = seen or 1 }
                1 -> { us = decodeLongElement(descriptor, 1); seen = seen or 2 }
                2 -> { s = decodeLongElement(descriptor, 2); seen = seen or 4 }
                CompositeDecoder.DECODE_DONE -> break
                else -> error("Unexpected index $i")
            }
        }
        // Unlike a serializer made by the serialization plugin, which throws MissingFieldException
        // when ms is absent, this stub checks nothing itself and hands the seen bits to TimeValue.
        TimeValue(seen, ms, us, s)
    }
}
