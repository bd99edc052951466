package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render

/** Stand-in for the Moloco SDK's web view part under its shrunk name (not served): the id under which internal.w_2 holds the view. */
class p_2(@JvmField val viewId: Int) : q_2()
