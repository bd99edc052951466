package com.inmobi.media

import android.os.Bundle

/** Stand-in for a shrunk class of the InMobi SDK under a name no jar has (not served, not rebuilt): what it was handed is recorded. */
object nt_2 {
    @JvmField val recorded = ArrayList<Any?>()

    @JvmStatic fun a(extras: Bundle?, key: String?): Any? {
        recorded.add(listOf(extras, key))
        return extras?.get(key)
    }
}
