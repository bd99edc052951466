package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad

/** Stand-in for the Moloco SDK's ad event under its shrunk name (not served): the base of the events an ad reports. */
open class d_2
