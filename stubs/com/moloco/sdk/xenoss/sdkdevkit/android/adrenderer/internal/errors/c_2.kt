package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors

/** Stand-in for the Moloco SDK's VAST ad load error type under a shrunk name no jar has (not in the tree). */
interface c_2

/** The VAST ad load errors: the load timed out, or no ad came (none is fetched here). */
enum class a_2 : c_2 {
    VAST_AD_LOAD_INTERNAL_TIMEOUT_ERROR,
    VAST_AD_LOAD_NO_AD,
}
