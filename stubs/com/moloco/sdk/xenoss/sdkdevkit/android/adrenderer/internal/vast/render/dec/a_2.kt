package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.dec

/** Stand-in for the Moloco SDK's decoration events under their shrunk name (not served). */
enum class a_2 { DisplayStarted, ClickThrough }
