/*
 * Crash report contexts are modeled and serialized here: AppContext is a plain serializable record
 * with its own snake_case keys, while Contexts is written and read by ContextsSerializer as one
 * structure of five named elements. The serializer's single parts list fixes each element's name,
 * serializer and index, and the descriptor, serialize and deserialize all depend on that same
 * order.
 */
package com.moloco.sdk.internal.error.crash.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.SerializationException
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure

/** The app of a crash report: its id, name, version, version code and build type. */
@Serializable
class AppContext(
    @SerialName("app_identifier") val appIdentifier: String,
    @SerialName("app_name") val appName: String,
    @SerialName("app_version") val appVersion: String,
    @SerialName("app_build") val appVersionCode: String,
    @SerialName("build_type") val buildType: String,
)

/** What a crash report tells of where it happened: the app, device, system, runtime and trace. */
class Contexts(
    @JvmField val app: AppContext,
    @JvmField val device: DeviceContext,
    @JvmField val os: SentryOperatingSystem,
    @JvmField val runtime: SentryRuntime,
    @JvmField val trace: TraceContext,
)

/** Writes and reads [Contexts] as its five parts, each with the serializer of its model class. */
@Suppress("UNCHECKED_CAST")
internal object ContextsSerializer : KSerializer<Contexts> {
    /**
     * Index order is the wire order: 0 app, 1 device, 2 os, 3 runtime, 4 trace. The cast to
     * KSerializer<Any?> lets one encode or decode call serve every part.
     */
    private val parts = listOf(
        "app" to AppContext.serializer(),
        "device" to DeviceContextSerializer.INSTANCE,
        "os" to OsContextSerializer,
        "runtime" to RuntimeContextSerializer,
        "trace" to TraceContextSerializer.INSTANCE,
    ) as List<Pair<String, KSerializer<Any?>>>

    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("com.moloco.sdk.internal.error.crash.model.Contexts") {
        parts.forEach { (name, serializer) -> element(name, serializer.descriptor) }
    }

    override fun serialize(encoder: Encoder, value: Contexts) = encoder.encodeStructure(descriptor) {
        // The values must be listed in the same order as parts, since index i selects parts[i]'s
        // serializer.
        listOf(value.app, value.device, value.os, value.runtime, value.trace).forEachIndexed { i, part ->
            encodeSerializableElement(descriptor, i, parts[i].second, part)
        }
    }

    override fun deserialize(decoder: Decoder): Contexts = decoder.decodeStructure(descriptor) {
        val read = arrayOfNulls<Any>(parts.size)
        // Elements may arrive in any order, so each is stored in its own slot; a repeated index
        // overwrites the earlier value.
        while (true) {
            val i = decodeElementIndex(descriptor)
            if (i == CompositeDecoder.DECODE_DONE) break
            if (i !in parts.indices) throw SerializationException("Unexpected index $i")
            read[i] = decodeSerializableElement(descriptor, i, parts[i].second)
        }
        // A missing part fails the whole read. For example, input holding only app and device
        // throws, and the message lists all five names.
        if (read.any { it == null }) throw SerializationException("Contexts needs all of ${parts.map { it.first }}")
        Contexts(read[0] as AppContext, read[1] as DeviceContext, read[2] as SentryOperatingSystem, read[3] as SentryRuntime, read[4] as TraceContext)
    }
}
