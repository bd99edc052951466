package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal

/** Stand-in for the Moloco SDK's template ad under its shrunk name (not served). */
class p_2 : com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.e_2()
