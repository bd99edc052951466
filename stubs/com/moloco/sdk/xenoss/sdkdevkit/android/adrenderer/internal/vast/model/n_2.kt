package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model

/** Stand-in for the Moloco SDK's kinds of a static resource under a shrunk name (not served). */
enum class n_2 { Image, Script }
