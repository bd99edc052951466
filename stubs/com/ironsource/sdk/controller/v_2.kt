package com.ironsource.sdk.controller

/** Stand-in for a shrunk class of an ad SDK under a name no jar has (not served, not rebuilt): what it was handed is recorded. */
open class v_2 {
    @JvmField val calls = ArrayList<Any?>()
    companion object {
        @JvmField val recorded = ArrayList<Any?>()
        @JvmStatic fun e(p0: com.ironsource.sdk.controller.v_2, p1: String) {
            p0.calls.add(listOf(p0, p1))
        }
        @JvmStatic fun d(p0: com.ironsource.sdk.controller.v_2, p1: com.ironsource.y8_2) {
            p0.calls.add(listOf(p0, p1))
        }
        @JvmStatic fun b(p0: com.ironsource.sdk.controller.v_2, p1: android.content.Context, p2: java.util.concurrent.CountDownLatch) {
            p0.calls.add(listOf(p0, p1, p2))
        }
    }
}
