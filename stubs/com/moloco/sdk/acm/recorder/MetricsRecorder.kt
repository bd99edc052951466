package com.moloco.sdk.acm.recorder

import com.moloco.sdk.acm.MetricEvent

/** Stand-in for the Moloco SDK's metrics recorder (no metrics server): keeps the events recorded. */
class MetricsRecorder {
    val events = ArrayList<MetricEvent>()

    fun record(event: MetricEvent) {
        synchronized(events) { events.add(event) }
    }

    /** A count event (one occurrence): kept like any other. */
    fun recordCountEvent(event: MetricEvent) {
        record(event)
    }
}

/** Stand-in for the Moloco SDK's recorder lookup: one recorder for the process, under both names its callers use. */
object MetricsRecorderProvider {
    private val shared = MetricsRecorder()

    @JvmStatic
    fun recorder(): MetricsRecorder = shared

    @JvmStatic
    fun getRecorder(): MetricsRecorder = shared
}
