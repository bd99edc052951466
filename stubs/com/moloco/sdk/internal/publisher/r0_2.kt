package com.moloco.sdk.internal.publisher

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.FlowCollector

/** Stand-in for the Moloco SDK's event collector under its shrunk name (not served): kind 1 sends each value on; kind 0 keeps the last. */
class r0_2(@JvmField val target: Any?, @JvmField val kind: Int) : FlowCollector<Any?> {
    @JvmField var last: Any? = null

    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        if (kind == 1) (target as ProducerScope<Any?>).send(value) else last = value
    }
}
