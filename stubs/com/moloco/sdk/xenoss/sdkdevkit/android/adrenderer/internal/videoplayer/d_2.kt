package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.videoplayer

/**
 * Stand-in for the Moloco SDK's video player state under a shrunk name (not served): whether the screen is kept on (a),
 * the audio state (b) and whether the player view keeps the screen on (c).
 */
class d_2(@JvmField val a: Boolean, @JvmField val b: Any?, @JvmField val c: Boolean)
