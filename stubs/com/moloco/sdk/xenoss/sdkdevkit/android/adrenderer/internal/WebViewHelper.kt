package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal

import android.content.Context

/** Stand-in for the Moloco SDK's web view helper (not in the tree): the context it makes web views on. */
class WebViewHelper(@JvmField val context: Context)
