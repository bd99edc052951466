package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal

/** Stand-in for the Moloco SDK's aggregated fullscreen ad under its shrunk name (not served): its bid (e) and creative type (i). */
class i0_2(@JvmField val e: Bid) {
    /** A bid: its markup (a). */
    class Bid(@JvmField val a: String)

    @JvmField var i: String? = null
}
