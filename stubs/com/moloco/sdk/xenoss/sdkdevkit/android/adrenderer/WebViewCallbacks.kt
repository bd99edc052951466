package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer

/** Stand-in for the Moloco SDK's web view callbacks under a name no jar has (not served): the tree only hands it on. */
interface WebViewCallbacks
