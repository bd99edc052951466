package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model

/** Stand-in for the Moloco SDK's HTML resource under a shrunk name (not served): its markup (a.a). */
class f0_2(@JvmField val a: Markup) : i0_2() {
    class Markup(@JvmField val a: String)
}
