/*
 * Converts a TransactionInfo to and from a one-element structure whose only key, ip_address, is
 * filled from the value's transaction property. Reading sets mask bit 1 when ip_address is present
 * and passes the mask and string to TransactionInfo's constructor. CrashReportSerializer uses this
 * serializer for the user element.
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
 * [TransactionInfo] serializer; the IP address is only written when it differs from its default.
 */
@OptIn(InternalSerializationApi::class)
internal object SentryUserSerializer : GeneratedSerializer<TransactionInfo?> {
    /**
     * The single element is optional, so a payload without ip_address decodes with mask 0 and a
     * null string argument.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.moloco.sdk.internal.error.crash.model.SentryUser", this, 1).apply {
            addElement(
                "ip_address",
                true
            )
        }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(StringSerializer)
    }

    @Suppress("DuplicatedCode")
    override fun serialize(encoder: Encoder, value: TransactionInfo?) {
        // A null value throws NullPointerException. The property read here is transaction, which
        // is written under ip_address.
        val ipAddress = value!!.transaction
        val descriptor: SerialDescriptor = this.descriptor
        val compositeEncoder = encoder.beginStructure(descriptor)
        // With a Json format that lacks encodeDefaults, the literal "{{auto}}" is omitted and the
        // object is written with no keys.
        @Suppress("ComplexCondition")
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 0) ||
            ipAddress != "{{auto}}"
        ) {
            compositeEncoder.encodeStringElement(
                descriptor,
                0,
                ipAddress
            )
        }
        compositeEncoder.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): TransactionInfo? {
        val descriptor: SerialDescriptor = this.descriptor
        var int = 0
        val beginStructure: CompositeDecoder = decoder.beginStructure(descriptor)
        var string: String? = null
        var z: Boolean = true
        while (z) {
            val decodeElementIndex: Int = beginStructure.decodeElementIndex(descriptor)
            when (decodeElementIndex) {
                -1 -> z = false
                // A repeated ip_address key leaves the last value read in string; the mask stays
                // 1.
                0 -> {
                    string = beginStructure.decodeStringElement(
                        descriptor,
                        0
                    )
                    int = int or 1
                }
                else -> {
                    // Any index other than 0 goes to Assertions.rejectIndex. If that returns, null
                    // is returned.
                    Assertions.rejectIndex(decodeElementIndex)
                    return null
                }
            }
        }
        beginStructure.endStructure(descriptor)
        return TransactionInfo(
            int,
            string
        )
    }
}
