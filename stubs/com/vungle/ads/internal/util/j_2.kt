package com.vungle.ads.internal.util

/** Stand-in for a shrunk class of an ad SDK under a name no jar has (not served, not rebuilt): what it was handed is recorded. */
open class j_2 {
    @JvmField val calls = ArrayList<Any?>()

    companion object {
        @JvmField val recorded = ArrayList<Any?>()

        @JvmStatic fun a(callback: (Any?) -> Any?, bitmap: android.graphics.Bitmap, result: Int): Any? {
            recorded.add(listOf(callback, bitmap, result))
            return null
        }
    }
}
