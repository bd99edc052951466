package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal

import kotlin.coroutines.Continuation

/**
 * Stand-in for the Moloco SDK's VAST ad loader and device info under its shrunk name (not served): the bid (c), the
 * VAST loader (e) and the disk fill level (n).
 */
class o_2(@JvmField val c: Bid = Bid("", Ext(null))) {
    /** A bid: its markup (a) and its extension with the MTID (d.b). */
    class Bid(@JvmField val a: String, @JvmField val d: Ext)

    /** A bid's extension: its MTID (b) and its ad markup (a). */
    class Ext(@JvmField val b: String?) {
        @JvmField var a: Markup? = null
    }

    /** A bid's ad markup: its media settings (i). */
    class Markup(@JvmField val i: com.moloco.sdk.internal.ortb.model.n0_2?)

    /** Whether the VAST ad is ready to show. */
    class ReadyFlag {
        @JvmField @Volatile var ready: Boolean = false

        /** Sets it to [value] when it is [expect] (null: whatever it is). */
        fun update(expect: Boolean?, value: Boolean): Boolean {
            if (expect != null && expect != ready) return false
            ready = value
            return true
        }
    }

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

    /** As app/ads2's VAST load reads it: the load's outcome (i), its metrics recorder (h), its show timer (m), whether it is ready (j). */
    @JvmField var i: com.moloco.sdk.internal.m0_2? = null
    @JvmField var h: Any? = null
    @JvmField var m: Any? = null
    @JvmField val j = ReadyFlag()

    companion object {
        /** A failed load: the media job stopped, the outcome kept and the listener told. */
        @JvmStatic
        fun b(loader: o_2, mediaJob: coroutines.Task, listener: com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.g_2, error: com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.c_2) {
            mediaJob.cancel(null)
            loader.i = com.moloco.sdk.internal.k0_2(error)
            listener.g(error)
        }
    }
}
