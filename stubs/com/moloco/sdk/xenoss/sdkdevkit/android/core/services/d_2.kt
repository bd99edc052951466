package com.moloco.sdk.xenoss.sdkdevkit.android.core.services

/** Stand-in for the Moloco SDK's ad placement request under its shrunk name (not served): an id, a position and a size. */
data class d_2(@JvmField val a: Any?, @JvmField val b: g_2, @JvmField val c: h_2)
