package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad

/** Stand-in for the Moloco SDK's ad states (not in the tree; no ad is fetched): loading, nothing to show, failed with a message, ready. */
open class AdState

class AdLoading : AdState()

class AdEmpty : AdState()

class AdError(@JvmField val message: String) : AdState()

class AdReady : AdState()
