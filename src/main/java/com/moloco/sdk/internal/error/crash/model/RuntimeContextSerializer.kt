/*
 * Converts a SentryRuntime to and from a two-element structure with optional name and version. The
 * value's runtime property is written under name and skipped when it is "ART", unless defaults are
 * requested. runtimeVersion is written under version and skipped when null, under the same
 * condition. Reading sets bit 1 for name and bit 2 for version, then passes that mask and the raw
 * strings to SentryRuntime's constructor.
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
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import app.dispatch6.Assertions

/**
 * [SentryRuntime] serializer with default values.
 */
@OptIn(InternalSerializationApi::class)
internal object RuntimeContextSerializer : GeneratedSerializer<SentryRuntime?> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.moloco.sdk.internal.error.crash.model.RuntimeContext", this, 2).apply {
        addElement("name", true)
        addElement("version", true)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            StringSerializer,
            StringSerializer.nullable
        )
    }

    @Suppress("DuplicatedCode")
    override fun serialize(encoder: Encoder, value: SentryRuntime?) {
        // A null value throws NullPointerException here, before the structure is opened.
        val version = value!!.runtimeVersion
        val name = value.runtime
        val descriptor: SerialDescriptor = this.descriptor
        val compositeEncoder = encoder.beginStructure(descriptor)

        // For example, with a Json format that lacks encodeDefaults, name "ART" is omitted and any
        // other runtime name is written.
        @Suppress("ComplexCondition")
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 0) ||
            name != "ART"
        ) {
            compositeEncoder.encodeStringElement(
                descriptor,
                0,
                name
            )
        }

        @Suppress("ComplexCondition")
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 1) ||
            version != null
        ) {
            // When defaults are requested and runtimeVersion is null, an explicit null is written
            // under version.
            compositeEncoder.encodeNullableSerializableElement(
                descriptor,
                1,
                StringSerializer,
                version
            )
        }
        compositeEncoder.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): SentryRuntime? {
        val descriptor: SerialDescriptor = this.descriptor
        // For example, a payload holding only version gives mask 2 and a null name argument.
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
                    string = beginStructure.decodeStringElement(
                        descriptor,
                        0
                    )
                    int = int or 1
                }
                1 -> {
                    // A repeated version key replaces string2 with the later decoded value. An
                    // explicit null still sets bit 2.
                    string2 = beginStructure.decodeNullableSerializableElement(
                        descriptor,
                        1,
                        StringSerializer,
                        string2
                    )
                    int = int or 2
                }
                else -> {
                    // Any index other than 0 or 1 goes to Assertions.rejectIndex. If that returns,
                    // null is returned.
                    Assertions.rejectIndex(decodeElementIndex)
                    return null
                }
            }
        }
        beginStructure.endStructure(descriptor)
        return SentryRuntime(
            int,
            string,
            string2,
        )
    }
}
