package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal

import kotlin.coroutines.Continuation

/**
 * Stand-in for the Moloco SDK's VAST ad loader and device info under its shrunk name (not served): the bid (c), the
 * VAST loader (e) and the disk fill level (n).
 */
class o_2(@JvmField val c: Bid = Bid("", Ext(null))) {
    /** A bid: its markup (a) and its extension with the MTID (d.b). */
    class Bid(@JvmField val a: String, @JvmField val d: Ext)

    /** A bid's extension: its MTID (b). */
    class Ext(@JvmField val b: String?)

    /** Loads a VAST ad from its markup: the markups it was asked for (nothing is fetched). */
    class Loader {
        @JvmField val loaded = ArrayList<String>()

        fun i(markup: String, mtid: String, retry: Boolean, continuation: Continuation<Any?>): Any? {
            loaded.add(markup)
            return Unit
        }
    }

    @JvmField val e = Loader()
    @JvmField var n: String? = null
}
