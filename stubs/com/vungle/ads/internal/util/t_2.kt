package com.vungle.ads.internal.util

/** Stand-in for an SDK or library internal under a name no jar has (not served, not rebuilt): what it was handed is recorded. */
open class t_2 {
    @JvmField val calls = ArrayList<Any?>()
}
