package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render

/** Stand-in for the Moloco SDK's video state value under a shrunk name (not served): one value, a. */
class u_2(@JvmField var a: Any?)
