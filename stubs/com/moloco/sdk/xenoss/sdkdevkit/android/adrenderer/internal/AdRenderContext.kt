package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal

/** Stand-in for the Moloco SDK's ad render context (not in the tree): the type the native ad UI hands to the player. */
class AdRenderContext
