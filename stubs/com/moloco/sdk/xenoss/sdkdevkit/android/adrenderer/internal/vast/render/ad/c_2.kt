package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad

/** Stand-in for the Moloco SDK's "ad failed" event under its shrunk name (not served): the error. */
class c_2(@JvmField val a: Any?) : d_2()
