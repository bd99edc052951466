package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui

/** Stand-in for a shrunk class of the Moloco SDK under a name no jar has (not served, not rebuilt): what it was handed is recorded. */
open class z_2
