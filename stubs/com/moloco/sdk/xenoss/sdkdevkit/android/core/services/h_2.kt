package com.moloco.sdk.xenoss.sdkdevkit.android.core.services

/** Stand-in for the Moloco SDK's size in dp under its shrunk name (not served). */
data class h_2(val width: Float, val height: Float)
