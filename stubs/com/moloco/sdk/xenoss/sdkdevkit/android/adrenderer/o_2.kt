package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer

/** Stand-in for the Moloco SDK's releasable renderer under a shrunk name no jar has (not in the tree): what its renderers are torn down by. */
interface o_2 {
    fun destroy()
}
