package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.i0_2

/** Stand-in for the Moloco SDK's companion creative under a shrunk name no jar has (not in the tree): its resource (a), width (b), height (c) and click-through (d). */
class h_2(@JvmField val a: i0_2?, @JvmField val b: Int?, @JvmField val c: Int?, @JvmField val d: String?)
