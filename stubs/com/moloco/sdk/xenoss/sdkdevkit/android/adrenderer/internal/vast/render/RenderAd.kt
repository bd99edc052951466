package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render

/** Stand-in for the Moloco SDK's VAST ad ready to render (not in the tree; the SDK is not rebuilt): the media it plays. */
class RenderAd(@JvmField val mediaUrl: String?)
