package com.moloco.sdk.xenoss.sdkdevkit.android.core.services

/** Stand-in for the Moloco SDK's position in dp under its shrunk name (not served). */
data class g_2(val x: Float, val y: Float)
