package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose

/** Stand-in for the Moloco SDK's VAST option under a shrunk name (not served): a kind, handed on unread. */
class k1_2(@JvmField val kind: Int)
