/*
 * Converts a SentryOperatingSystem to and from a four-element structure with keys name, version,
 * build and api_level, all optional. Serialization reads osName, osVersion, kernelVersion and
 * apiLevel from the value. Each is written only when defaults are requested or it differs from its
 * default: "Android" for name, null for the other three. Deserialization collects whatever
 * elements arrive, sets one mask bit per element read, and passes the mask and values to
 * SentryOperatingSystem's constructor.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.moloco.sdk.internal.error.crash.model

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import app.dispatch6.Assertions

/**
 * [SentryOperatingSystem] serializer with default values.
 */
@OptIn(InternalSerializationApi::class)
internal object OsContextSerializer : GeneratedSerializer<SentryOperatingSystem?> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.moloco.sdk.internal.error.crash.model.OsContext", this, 4).apply {
        addElement("name", true)
        addElement("version", true)
        addElement("build", true)
        addElement("api_level", true)
    }

    /**
     * Element 0 is non-nullable while 1 to 3 are nullable, matching the encodeStringElement and
     * encodeNullableSerializableElement calls in serialize.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            StringSerializer,
            StringSerializer.nullable,
            StringSerializer.nullable,
            IntSerializer.nullable
        )
    }

    @Suppress("DuplicatedCode")
    override fun serialize(encoder: Encoder, value: SentryOperatingSystem?) {
        // Property names differ from the keys: kernelVersion is written as build and osVersion as
        // version. A null value throws NullPointerException here.
        val apiLevel = value!!.apiLevel
        val build = value.kernelVersion
        val version = value.osVersion
        val name = value.osName
        val descriptor: SerialDescriptor = this.descriptor
        val compositeEncoder = encoder.beginStructure(descriptor)

        // For example, with a Json format that lacks encodeDefaults, name "Android" is omitted
        // while "Linux" would be written.
        @Suppress("ComplexCondition")
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 0) ||
            name != "Android"
        ) {
            compositeEncoder.encodeStringElement(descriptor, 0, name)
        }

        // A null version is skipped unless defaults are requested; in that case an explicit null
        // is written.
        @Suppress("ComplexCondition")
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 1) ||
            version != null
        ) {
            compositeEncoder.encodeNullableSerializableElement(
                descriptor,
                1,
                StringSerializer,
                version
            )
        }

        @Suppress("ComplexCondition")
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 2) ||
            build != null
        ) {
            compositeEncoder.encodeNullableSerializableElement(
                descriptor,
                2,
                StringSerializer,
                build
            )
        }

        // apiLevel is an Int?, written through IntSerializer. A null follows the same rule as
        // version and build.
        @Suppress("ComplexCondition")
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 3) ||
            apiLevel != null
        ) {
            compositeEncoder.encodeNullableSerializableElement(
                descriptor,
                3,
                IntSerializer,
                apiLevel
            )
        }
        compositeEncoder.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): SentryOperatingSystem? {
        val descriptor: SerialDescriptor = this.descriptor
        // Bits 1, 2, 4 and 8 mark name, version, build and api_level. A payload holding only name
        // and api_level gives 1 | 8 = 9.
        var int = 0
        val beginStructure: CompositeDecoder = decoder.beginStructure(descriptor)
        var string: String? = null
        var string2: String? = null
        var string3: String? = null
        var int2: Int? = null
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
                    // An explicit null decodes to null but still sets bit 2, whereas an absent
                    // version leaves that bit clear.
                    string2 = beginStructure.decodeNullableSerializableElement(
                        descriptor,
                        1,
                        StringSerializer,
                        string2
                    )
                    int = int or 2
                }
                2 -> {
                    string3 = beginStructure.decodeNullableSerializableElement(
                        descriptor,
                        2,
                        StringSerializer,
                        string3
                    )
                    int = int or 4
                }
                3 -> {
                    int2 = beginStructure.decodeNullableSerializableElement(
                        descriptor,
                        3,
                        IntSerializer,
                        int2
                    )
                    int = int or 8
                }
                else -> {
                    // Any index outside 0 to 3 goes to Assertions.rejectIndex. If that returns,
                    // null is returned.
                    Assertions.rejectIndex(decodeElementIndex)
                    return null
                }
            }
        }
        beginStructure.endStructure(descriptor)
        return SentryOperatingSystem(
            int,
            string,
            string2,
            string3,
            int2,
        )
    }
}
