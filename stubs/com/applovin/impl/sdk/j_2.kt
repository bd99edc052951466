package com.applovin.impl.sdk

import com.applovin.impl.c3_2

/** Stand-in for a shrunk class of an ad SDK under a name no jar has (not served, not rebuilt): the SDK's core, with its mediation tracker ([c0]); what it was handed is recorded. */
open class j_2 {
    /** The mediated ads it tracks; [a] stops tracking one. */
    class Tracker {
        @JvmField val ads = ArrayList<c3_2>()

        fun a(ad: c3_2) {
            ads.remove(ad)
        }
    }

    @JvmField val tracker = Tracker()

    fun c0(): Tracker = tracker

    /** The listener type j_2 hands values to (its nested class under a shrunk name). */
    open class a_2 {
        @JvmField val calls = ArrayList<Any?>()
    }
    companion object {
        @JvmStatic fun b(p0: a_2, p1: Int) {
            p0.calls.add(p1)
        }
    }
}
