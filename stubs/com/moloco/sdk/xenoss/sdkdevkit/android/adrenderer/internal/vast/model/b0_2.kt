package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model

/** Stand-in for the Moloco SDK's VAST tracking entry under its shrunk name (not served): an event and its tracking url. */
class b0_2(@JvmField val a: c0_2, @JvmField val b: String)
