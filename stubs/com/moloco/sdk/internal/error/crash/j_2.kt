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
    /** internals: the report settings once enabled: the endpoint ([d]) and the crash metadata ([e]). */
    class Config(@JvmField val d: Any?, @JvmField val e: Any?)

    class Metrics(@JvmField val a: com.moloco.sdk.acm.recorder.c_2) {
        @JvmField val failures = ArrayList<String>()

        fun b(stage: String) {
            failures.add(stage)
        }
    }

    class Report(@JvmField val a: String, @JvmField val error: Throwable, @JvmField val time: Long)

    class ReportFactory {
        fun createReport(error: Throwable, thread: Thread, metadata: Any?, time: Long): Report =
            Report(java.util.UUID.randomUUID().toString(), error, time)
    }

    /** The stored reports; a stores one and answers its row id. */
    class ReportStore {
        @JvmField val rows = ArrayList<List<Any?>>()

        @Synchronized
        fun a(report: Report, reporterId: Any?, endpoint: String, time: Long): Long? {
            rows.add(listOf(report, reporterId, endpoint, time))
            return rows.size.toLong()
        }
    }

    @JvmField var r: Config? = null
    @JvmField val l = Metrics(com.moloco.sdk.acm.recorder.c_2())
    @JvmField val b = ReportFactory()
    @JvmField val c = ReportStore()
    @JvmField val m: () -> Long = { System.currentTimeMillis() }
}
