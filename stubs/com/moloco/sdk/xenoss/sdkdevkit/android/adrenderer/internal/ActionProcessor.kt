package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal

/** Stand-in for the Moloco SDK's ad action processor (not in the tree; the SDK is not rebuilt): the links it was asked to open, kept. */
class ActionProcessor {
    @JvmField val opened = ArrayList<String>()
}

/** Stand-in for the Moloco SDK's web view state (not in the tree): the state its event flow reads, only handed on. */
class WebViewState
