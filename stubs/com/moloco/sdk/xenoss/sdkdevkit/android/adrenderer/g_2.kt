package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.c_2

/** Stand-in for the Moloco SDK's ad load listener under a shrunk name no jar has (not in the tree): loaded (a), failed with an error (g). */
interface g_2 {
    fun a()

    fun g(error: c_2)
}
