package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast

/** Stand-in for the Moloco SDK's VAST event tracker under its shrunk name (not served): the URLs it was asked to hit. */
class k1_2 {
    @JvmField val tracked = ArrayList<Any?>()
}
