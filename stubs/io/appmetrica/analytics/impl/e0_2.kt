package io.appmetrica.analytics.impl

/** Stand-in for an SDK or library internal under a name no jar has (not served, not rebuilt): what it was handed is recorded. */
open class e0_2 {
    @JvmField val calls = ArrayList<Any?>()

    companion object {
        @JvmStatic fun a(p0: e0_2, p1: android.content.Context, p2: io.appmetrica.analytics.AppMetricaLibraryAdapterConfig) {
            p0.calls.add(listOf(p1, p2))
        }
    }
}
