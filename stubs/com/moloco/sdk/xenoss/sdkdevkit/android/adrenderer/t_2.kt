package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer

/** Stand-in for the Moloco SDK's ad renderer progress under a shrunk name no jar has (not served, not rebuilt): the type its web view containers hand on, with the shown share of the ad. */
class t_2(@JvmField var progress: Float = 0f)
