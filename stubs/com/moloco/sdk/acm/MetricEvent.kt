package com.moloco.sdk.acm

/** Stand-in for the Moloco SDK's metric event (the SDK's metrics are not rebuilt): a name and its tags. */
class MetricEvent(val name: String) {
    val tags = LinkedHashMap<String, String>()

    fun put(key: String, value: String) {
        tags[key] = value
    }
}
