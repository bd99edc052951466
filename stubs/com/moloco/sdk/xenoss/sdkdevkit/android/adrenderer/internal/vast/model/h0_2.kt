package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model

/** Stand-in for the Moloco SDK's static resource under a shrunk name (not served): its link (a.a) and kind (a.b). */
class h0_2(@JvmField val a: Static) : i0_2() {
    class Static(@JvmField val a: String, @JvmField val b: n_2)
}
