package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad

/** Stand-in for the Moloco SDK's ad content under a shrunk name no jar has (not served, not rebuilt): the MRAID ad the web view frame shows, only handed on. */
open class t_2
