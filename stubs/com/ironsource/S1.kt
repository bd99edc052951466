package com.ironsource

/** Stand-in for a shrunk ironSource SDK class that no jar has (not served): ad info, its listener type (d_2) and its loader (c). */
open class S1 {
    /** A listener of ad info. */
    open class d_2 {
        @JvmField val received = ArrayList<Any?>()
    }

    /** Hands ad info of a type to a listener. */
    class Loader {
        fun b(info: S1, adType: String, listener: d_2) {
            listener.received.add(adType)
        }
    }

    companion object {
        @JvmField val c = Loader()
    }
}
