package com.moloco.sdk.internal.ortb

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.Json

/** Stand-in for the Moloco SDK's bid response parser under its shrunk name (not served): its JSON decoder (a). */
class d_2 {
    /** Decodes JSON text with a deserializer. */
    class Decoder(private val json: Json = Json { ignoreUnknownKeys = true }) {
        fun a(text: String, deserializer: DeserializationStrategy<*>): Any? = json.decodeFromString(deserializer, text)
    }

    @JvmField val a = Decoder()
}
