/*
 * Converts a SentrySdkInfo to and from a two-element structure: name, taken from sdkName, and
 * version, taken from sdkVersion. Reading collects either element, sets one mask bit for each, and
 * passes the mask and both strings to SentrySdkInfo's constructor. CrashReportSerializer uses this
 * same serializer for the sdk element of a crash report.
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
 * [SentrySdkInfo] serializer; the version is required, the name only written when it
 * differs from its default.
 */
@OptIn(InternalSerializationApi::class)
internal object SdkVersionInfoSerializer : GeneratedSerializer<SentrySdkInfo?> {
    /**
     * name is optional and version required, matching serialize, where only name sits behind a
     * default check.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.moloco.sdk.internal.error.crash.model.SdkVersionInfo", this, 2).apply {
        addElement("name", true)
        addElement("version", false)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            StringSerializer,
            StringSerializer
        )
    }

    @Suppress("DuplicatedCode")
    override fun serialize(encoder: Encoder, value: SentrySdkInfo?) {
        // A null value throws NullPointerException here. CrashReportSerializer passes in its
        // event's user property, so that property must be set.
        val name = value!!.sdkName
        val descriptor: SerialDescriptor = this.descriptor
        val compositeEncoder = encoder.beginStructure(descriptor)

        // For example, with a Json format that lacks encodeDefaults, the default name is omitted
        // and only version remains in the output.
        @Suppress("ComplexCondition")
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 0) ||
            name != "example.sentry.android"
        ) {
            compositeEncoder.encodeStringElement(
                descriptor,
                0,
                name
            )
        }
        // version is written unconditionally, even when empty.
        compositeEncoder.encodeStringElement(
            descriptor,
            1,
            value.sdkVersion
        )
        compositeEncoder.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): SentrySdkInfo? {
        val descriptor: SerialDescriptor = this.descriptor
        // Bit 1 marks name and bit 2 marks version. A payload with both gives 3; one without name
        // gives 2 and a null name argument.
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
                    string2 = beginStructure.decodeStringElement(
                        descriptor,
                        1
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
        return SentrySdkInfo(
            int,
            string,
            string2,
        )
    }
}
