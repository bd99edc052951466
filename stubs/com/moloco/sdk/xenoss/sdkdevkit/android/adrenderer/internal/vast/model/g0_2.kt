package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model

/** Stand-in for the Moloco SDK's iframe resource under a shrunk name (not served): the page's link (a.a). */
class g0_2(@JvmField val a: Link) : i0_2() {
    class Link(@JvmField val a: String)
}
