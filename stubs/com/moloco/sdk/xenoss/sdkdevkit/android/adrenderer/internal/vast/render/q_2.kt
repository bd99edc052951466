package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render

/** Stand-in for the Moloco SDK's companion ad part under its shrunk name (not served). */
open class q_2
