package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid

/** Stand-in for the Moloco SDK's MRAID ad event under its shrunk name (not served). */
enum class p_2 { ClickThrough }
