package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.o_2

/** Stand-in for the Moloco SDK's MRAID ad under its shrunk name (not served): its controller (g). */
class c_2(@JvmField val g: o_2)
