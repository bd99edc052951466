package com.moloco.sdk.internal.error.crash

import java.util.concurrent.atomic.AtomicBoolean

/** A shrunk class of a library under a renamed package that no jar has: the crash reporting service: its settings flags ([f].b), the delivery store ([d]), whether a crash is being reported ([q]) and the report settings once enabled ([r]). */
open class j_2 {
    class Flags {
        @JvmField val b = HashMap<String, Any?>()
    }

    class Delivery {
        @JvmField val records = ArrayList<List<Any?>>()

        fun b(timestamp: Long, attempts: Long, message: String, kind: Int) {
            records.add(listOf(timestamp, attempts, message, kind))
        }
    }

    @JvmField val f = Flags()
    @JvmField val d = Delivery()
    @JvmField val q = AtomicBoolean(false)
    @JvmField var r: Any? = null
}
