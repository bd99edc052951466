/*
 * Converts a ProguardDebugImage to and from a two-element structure: an optional type whose
 * default is "proguard", and a required uuid. Deserialization sets one bit per element read in an
 * Int mask and passes the mask and raw strings to ProguardDebugImage's constructor.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.moloco.sdk.internal.error.crash.model

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import app.dispatch6.Assertions

/**
 * [ProguardDebugImage] serializer with default values.
 */
@OptIn(InternalSerializationApi::class)
internal object DebugImageSerializer : GeneratedSerializer<ProguardDebugImage?> {
    /**
     * type is marked optional (true) and uuid required (false), matching the conditional and
     * unconditional writes in serialize.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.moloco.sdk.internal.error.crash.model.DebugImage", this, 2).apply {
        addElement("type", true)
        addElement("uuid", false)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            StringSerializer,
            StringSerializer
        )
    }

    @Suppress("DuplicatedCode")
    override fun serialize(encoder: Encoder, value: ProguardDebugImage?) {
        // value must be non-null. A null throws NullPointerException before anything is written.
        val type = value!!.type
        val descriptor: SerialDescriptor = this.descriptor
        val compositeEncoder = encoder.beginStructure(descriptor)

        // For example, with a Json format that lacks encodeDefaults, type "proguard" is left out
        // and any other type is written.
        @Suppress("ComplexCondition")
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 0) ||
            type != "proguard"
        ) {
            compositeEncoder.encodeStringElement(descriptor, 0, type)
        }
        // uuid is always written, even when empty.
        compositeEncoder.encodeStringElement(
            descriptor,
            1,
            value.uuid
        )
        compositeEncoder.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): ProguardDebugImage? {
        val descriptor: SerialDescriptor = this.descriptor
        // Bit 1 marks type and bit 2 marks uuid. A payload holding only uuid gives mask 2 and a
        // null type argument.
        var int = 0
        val beginStructure: CompositeDecoder = decoder.beginStructure(descriptor)
        var string: String? = null
        var string2: String? = null
        var z: Boolean = true

        while (z) {
            val decodeElementIndex: Int = beginStructure.decodeElementIndex(descriptor)
            when (decodeElementIndex) {
                -1 -> z = false
                0 -> {
                    string = beginStructure.decodeStringElement(descriptor, 0)
                    int = int or 1
                }
                1 -> {
                    string2 = beginStructure.decodeStringElement(descriptor, 1)
                    int = int or 2
                }
                else -> {
                    // An index other than 0 or 1 goes to Assertions.rejectIndex. If that returns,
                    // the result is null.
                    Assertions.rejectIndex(decodeElementIndex)
                    return null
                }
            }
        }
        beginStructure.endStructure(descriptor)
        return ProguardDebugImage(
            int,
            string,
            string2,
        )
    }
}
