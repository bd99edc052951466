package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model

/** Stand-in for the Moloco SDK's parsed VAST ad under a shrunk name (not served): its markup. */
class i0_2(@JvmField val markup: String)
