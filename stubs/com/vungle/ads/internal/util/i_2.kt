package com.vungle.ads.internal.util

/** Stand-in for a shrunk class of an ad SDK under a name no jar has (not served, not rebuilt): what it was handed is recorded. */
open class i_2 {
    companion object {
        @JvmStatic fun a(p0: j_2, p1: android.graphics.Bitmap?, p2: Int) {
            p0.calls.add(listOf(p1, p2))
        }
    }
}
