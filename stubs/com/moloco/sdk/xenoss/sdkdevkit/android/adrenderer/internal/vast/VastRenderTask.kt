package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast

/** Stand-in for the Moloco SDK's VAST ad model under an invented name (not in the tree): the native ad parser's frame keeps one (nothing is read from it). */
class VastRenderTask
