package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render

/** Stand-in for the Moloco SDK's VAST playback state (not in the tree; no ad is played): the position it starts at. */
class VastPlaybackState(@JvmField val position: ct.t_2)
