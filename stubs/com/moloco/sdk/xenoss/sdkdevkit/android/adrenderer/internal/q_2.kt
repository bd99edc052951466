package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal

import kotlinx.coroutines.flow.MutableStateFlow

/** Stand-in for the Moloco SDK's ad display state under its shrunk name (not served): whether the ad was shown. */
class q_2 {
    @JvmField val i = MutableStateFlow(false)
}
