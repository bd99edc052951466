package io.appmetrica.analytics.impl

/** Stand-in for an SDK or library internal under a name no jar has (not served, not rebuilt): what it was handed is recorded;
 * [e] runs a pending step of the analytics SDK (none here). */
open class y1_2 {
    @JvmField val calls = ArrayList<Any?>()

    fun b(p0: android.content.Context, p1: io.appmetrica.analytics.AppMetricaConfig) {
        calls.add(listOf(p0, p1))
    }

    open fun e() {}
}
