/*
 * Converts a SentryEvent to and from a fourteen-element structure whose keys, such as event_id,
 * timestamp and contexts, are set by the descriptor. Serialization always writes the six required
 * elements. Each optional element is written only when the encoder asks for defaults or the value
 * differs from its default, and nested parts go to the neighbouring serializers. Deserialization
 * reads elements in whatever order the decoder yields them, sets one bit per element read in an
 * Int mask, and hands the mask and raw values to SentryEvent's constructor. The descriptor,
 * childSerializers, serialize and deserialize all share one index numbering.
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
import kotlinx.serialization.internal.LongSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import app.dispatch6.Assertions

/**
 * [SentryEvent] serializer; optional fields still holding their default value are only
 * written when the encoder asks for defaults.
 */
@OptIn(InternalSerializationApi::class)
internal object CrashReportSerializer : GeneratedSerializer<SentryEvent?> {
    /**
     * The second argument of addElement marks an element optional. platform, level, environment,
     * user, threads, debug_meta, tags and extra are optional; the remaining six are written
     * unconditionally.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.moloco.sdk.internal.error.crash.model.CrashReport", this, 14).apply {
        addElement("event_id", false)
        addElement("timestamp", false)
        addElement("platform", true)
        addElement("level", true)
        addElement("environment", true)
        addElement("release", false)
        addElement("sdk", false)
        addElement("user", true)
        addElement("exception", false)
        addElement("threads", true)
        addElement("debug_meta", true)
        addElement("contexts", false)
        addElement("tags", true)
        addElement("extra", true)
    }

    /**
     * One serializer per descriptor index, in the same order. tags and extra (12 and 13) come from
     * SentryEvent.childSerializers, so they match what serialize casts to and what deserialize
     * uses.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val serializers: Array<KSerializer<*>> = SentryEvent.childSerializers
        // threads and debug_meta are wrapped as nullable because serialize writes them with
        // encodeNullableSerializableElement and deserialize may read an explicit null for them.
        val threadsSerializer = (ThreadValuesSerializer.INSTANCE as KSerializer<ThreadValues>).nullable
        val debugMetaSerializer = (DebugMetaSerializer.INSTANCE as KSerializer<DebugMeta>).nullable
        val tagsSerializer = serializers[12]
        val extraSerializer = serializers[13]
        // Indexes 0 and 2 to 5 are plain strings and index 1 is a Long, matching the
        // encodeStringElement and encodeLongElement calls in serialize.
        val string = StringSerializer
        return arrayOf<KSerializer<*>>(
            string,
            LongSerializer,
            string,
            string,
            string,
            string,
            SdkVersionInfoSerializer,
            SentryUserSerializer,
            ExceptionValuesSerializer.INSTANCE,
            threadsSerializer,
            debugMetaSerializer,
            ContextsSerializer,
            tagsSerializer,
            extraSerializer
        )
    }

    @Suppress("DuplicatedCode", "UNCHECKED_CAST")
    override fun serialize(encoder: Encoder, value: SentryEvent?) {
        // value must be non-null. A null throws NullPointerException here, before beginStructure,
        // so nothing is written.
        value!!
        val descriptor: SerialDescriptor = this.descriptor
        val compositeEncoder = encoder.beginStructure(descriptor)
        val serializers: Array<KSerializer<*>> = SentryEvent.childSerializers
        // event_id and timestamp are required and are written unconditionally, in index order.
        compositeEncoder.encodeStringElement(descriptor, 0, value.eventId)
        compositeEncoder.encodeLongElement(descriptor, 1, value.timestamp)
        @Suppress("ComplexCondition")
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 2) || value.platform != "java") {
            compositeEncoder.encodeStringElement(descriptor, 2, value.platform)
        }
        @Suppress("ComplexCondition")
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 3) ||
            value.level != "fatal"
        ) {
            compositeEncoder.encodeStringElement(descriptor, 3, value.level)
        }
        @Suppress("ComplexCondition")
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 4) ||
            value.environment != "production"
        ) {
            compositeEncoder.encodeStringElement(descriptor, 4, value.environment)
        }
        // release is required, so it is written even when empty.
        compositeEncoder.encodeStringElement(descriptor, 5, value.release)
        // Element 6, sdk, takes value.user through SdkVersionInfoSerializer. That serializer
        // dereferences its value with !!, so value.user must be set.
        compositeEncoder.encodeSerializableElement(
            descriptor,
            6,
            SdkVersionInfoSerializer,
            value.user
        )
        // This compares against a newly built TransactionInfo() with ==, so whether user is skipped
        // depends on SentryUser's equals.
        @Suppress("ComplexCondition")
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 7) ||
            value.transactionInfo != TransactionInfo()
        ) {
            // Writes transactionInfo under the user key through SentryUserSerializer, which may
            // itself leave out its only element, ip_address.
            compositeEncoder.encodeSerializableElement(
                descriptor,
                7,
                SentryUserSerializer,
                value.transactionInfo
            )
        }
        // exception is required. The same INSTANCE is used to read it back in deserialize.
        compositeEncoder.encodeSerializableElement(
            descriptor,
            8,
            ExceptionValuesSerializer.INSTANCE,
            value.exception
        )
        @Suppress("ComplexCondition")
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 9) ||
            value.threads != null
        ) {
            // A null threads value is skipped unless defaults are requested; in that case an
            // explicit null is encoded.
            compositeEncoder.encodeNullableSerializableElement(
                descriptor,
                9,
                ThreadValuesSerializer.INSTANCE,
                value.threads
            )
        }
        @Suppress("ComplexCondition")
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 10) ||
            value.debugMeta != null
        ) {
            // debug_meta follows the same rule as threads: a null is written as an explicit null
            // only when defaults are requested.
            compositeEncoder.encodeNullableSerializableElement(
                descriptor,
                10,
                DebugMetaSerializer.INSTANCE,
                value.debugMeta
            )
        }
        // contexts is required and is always written through ContextsSerializer.
        compositeEncoder.encodeSerializableElement(
            descriptor,
            11,
            ContextsSerializer,
            value.contexts
        )
        // Uses map equality, so any empty map counts as the default and is skipped, while a map
        // holding one tag is written.
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 12) ||
            value.tags != emptyMap<String, String>()) {
            // The cast matches serializers[12] to the declared type of tags. Both come from
            // SentryEvent's own serializer list.
            compositeEncoder.encodeSerializableElement(
                descriptor,
                12,
                serializers[12] as KSerializer<Map<String, String>>,
                value.tags as Map<String, String>
            )
        }
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 13) ||
            value.extra != emptyMap<String, String>()
        ) {
            // extra uses the same empty-map check and the serializer at index 13 as tags does at
            // index 12.
            compositeEncoder.encodeSerializableElement(
                descriptor,
                13,
                serializers[13] as KSerializer<Map<String, String>>,
                value.extra as Map<String, String>
            )
        }
        // Closes the structure after all fourteen slots were considered. Skipped elements leave no
        // key in the output.
        compositeEncoder.endStructure(descriptor)
    }

    @Suppress("UNCHECKED_CAST")
    override fun deserialize(decoder: Decoder): SentryEvent? {
        val descriptor: SerialDescriptor = this.descriptor
        // Bit i of this mask is set when element i is read. For example, a payload with only
        // event_id, timestamp and release gives 1 | 2 | 32 = 35. The mask is passed as the first
        // argument of SentryEvent.
        var int = 0
        val beginStructure: CompositeDecoder = decoder.beginStructure(descriptor)
        val childSerializers: Array<KSerializer<*>> = SentryEvent.childSerializers
        // Local names do not follow element order. nullable13 holds element 6 (sdk) and nullable12
        // element 7, counting down to nullable6 for element 13. string2 to string6 hold elements
        // 0, 2, 3, 4 and 5.
        var nullable6: Any? = null
        var nullable7: Any? = null
        var nullable8: Any? = null
        var nullable9: Any? = null
        var nullable10: Any? = null
        var nullable11: Any? = null
        // timestamp starts at 0, so a payload without it passes 0 to the constructor with bit 2
        // clear.
        var long: Long = 0
        var nullable12: Any? = null
        var nullable13: Any? = null
        var string2: String? = null
        // Loop flag, cleared when the decoder returns -1, the CompositeDecoder signal that no
        // elements remain.
        var z: Boolean = true
        var string3: String? = null
        var string4: String? = null
        var string5: String? = null
        var string6: String? = null
        while (z) {
            // Indexes arrive in payload order, not descriptor order, and an index can repeat. A
            // later string or long replaces the earlier one; for nested values, the earlier result
            // is passed back in as the previous value.
            val decodeElementIndex: Int = beginStructure.decodeElementIndex(descriptor)
            when (decodeElementIndex) {
                -1 -> z = false
                0 -> {
                    string2 = beginStructure.decodeStringElement(
                        descriptor,
                        0
                    )
                    int = int or 1
                }
                1 -> {
                    long = beginStructure.decodeLongElement(
                        descriptor,
                        1
                    )
                    int = int or 2
                }
                2 -> {
                    string3 = beginStructure.decodeStringElement(
                        descriptor,
                        2
                    )
                    int = int or 4
                }
                3 -> {
                    string4 = beginStructure.decodeStringElement(
                        descriptor,
                        3
                    )
                    int = int or 8
                }
                4 -> {
                    string5 = beginStructure.decodeStringElement(
                        descriptor,
                        4
                    )
                    int = int or 16
                }
                5 -> {
                    string6 = beginStructure.decodeStringElement(
                        descriptor,
                        5
                    )
                    int = int or 32
                }
                // Element 6 (sdk) lands in nullable13, which the constructor call casts to
                // SentrySdkInfo?.
                6 -> {
                    nullable13 = beginStructure.decodeSerializableElement(
                        descriptor,
                        6,
                        SdkVersionInfoSerializer,
                        nullable13
                    )
                    int = int or 64
                }
                // Element 7 (user) lands in nullable12, which is cast to TransactionInfo? at the
                // end.
                7 -> {
                    nullable12 = beginStructure.decodeSerializableElement(
                        descriptor,
                        7,
                        SentryUserSerializer,
                        nullable12
                    )
                    int = int or 128
                }
                8 -> {
                    nullable11 = beginStructure.decodeSerializableElement(
                        descriptor,
                        8,
                        ExceptionValuesSerializer.INSTANCE,
                        nullable11
                    )
                    int = int or 256
                }
                9 -> {
                    // threads can be absent or decoded as an explicit null. Both give a null
                    // argument, but only the decoded null sets bit 512.
                    nullable10 = beginStructure.decodeNullableSerializableElement(
                        descriptor,
                        9,
                        ThreadValuesSerializer.INSTANCE,
                        nullable10
                    )
                    int = int or 512
                }
                10 -> {
                    nullable9 = beginStructure.decodeNullableSerializableElement(
                        descriptor,
                        10,
                        DebugMetaSerializer.INSTANCE,
                        nullable9
                    )
                    int = int or 1024
                }
                11 -> {
                    nullable8 = beginStructure.decodeSerializableElement(
                        descriptor,
                        11,
                        ContextsSerializer,
                        nullable8
                    )
                    int = int or 2048
                }
                12 -> {
                    // tags and extra use SentryEvent's child serializers at indexes 12 and 13, the
                    // same ones serialize casts.
                    nullable7 = beginStructure.decodeSerializableElement(
                        descriptor,
                        12,
                        childSerializers[12],
                        nullable7
                    )
                    int = int or 4096
                }
                13 -> {
                    nullable6 = beginStructure.decodeSerializableElement(
                        descriptor,
                        13,
                        childSerializers[13],
                        nullable6
                    )
                    int = int or 8192
                }

                else -> {
                    // An index outside 0 to 13 goes to Assertions.rejectIndex. If that returns,
                    // this method returns null without reaching endStructure.
                    Assertions.rejectIndex(decodeElementIndex)
                    return null
                }
            }
        }
        // Runs only after the loop ends on -1, before the object is built.
        beginStructure.endStructure(descriptor)
        // Arguments are the mask followed by element indexes 0 to 13 in order. An element that was
        // never read is passed as null (or 0 for timestamp) with its mask bit clear. Each cast is
        // unchecked.
        return SentryEvent(
            int,
            string2,
            long,
            string3,
            string4,
            string5,
            string6,
            nullable13 as SentrySdkInfo?,
            nullable12 as TransactionInfo?,
            nullable11 as com.moloco.sdk.internal.error.crash.model.SentryExceptionList?,
            nullable10 as com.moloco.sdk.internal.error.crash.model.ThreadValues?,
            nullable9 as com.moloco.sdk.internal.error.crash.model.DebugMeta?,
            nullable8 as com.moloco.sdk.internal.error.crash.model.Contexts?,
            nullable7 as Map<String, String>?,
            nullable6 as Map<String, String>?
        )
    }
}
