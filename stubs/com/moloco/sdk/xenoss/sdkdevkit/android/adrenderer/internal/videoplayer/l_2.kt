package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.videoplayer

/** Stand-in for the Moloco SDK's video player under its shrunk name (not served): keeps its surface holder and visibility tracker. */
class l_2(@JvmField val surface: Any?, @JvmField val visibility: Any?)
