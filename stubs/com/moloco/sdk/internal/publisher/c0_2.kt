package com.moloco.sdk.internal.publisher

import com.moloco.sdk.internal.ortb.model.y_2

/** Stand-in for the Moloco SDK's ad loader under its shrunk name (not served): its ad unit (d), the loaded flag (m) and the bid it holds (o). */
class c0_2(@JvmField val d: String) {
    @JvmField var m = false
    @JvmField var o: y_2? = null

    companion object {
        /** The bid of the loader, once it has one. */
        @JvmStatic fun a(loader: c0_2, bid: y_2?): y_2? = bid ?: loader.o
    }
}
