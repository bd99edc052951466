package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.e_2

/** Stand-in for the Moloco SDK's video player screen under its shrunk name (not served): its video view (c). */
class d0_2(@JvmField val c: e_2)
