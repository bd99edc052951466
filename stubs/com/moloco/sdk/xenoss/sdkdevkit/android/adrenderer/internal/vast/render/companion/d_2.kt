package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion

/** Stand-in for the Moloco SDK's "companion failed" event under its shrunk name (not served): the error (a). */
class d_2(@JvmField val a: Any?)
