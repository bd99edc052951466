package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui

/** Stand-in for a shrunk composable of the Moloco SDK under a name no jar has (not served, not rebuilt): what it was handed is recorded. */
object b0_2 {
    @JvmField val recorded = ArrayList<Any?>()

    @JvmStatic
    fun b(modifier: Any?, source: String, onClick: Any?, state: Any?, composer: Any?, changed: Int) {
        recorded.add(listOf(modifier, source, onClick, state, changed))
    }
}
