package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render

/** Stand-in for an ad SDK's countdown state under its shrunk name (not served): seconds left. */
class d_2(@JvmField val secondsLeft: Int)
