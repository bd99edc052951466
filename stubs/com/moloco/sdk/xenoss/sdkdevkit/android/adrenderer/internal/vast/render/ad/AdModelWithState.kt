package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad

import kotlinx.coroutines.flow.StateFlow

/** Stand-in for the Moloco SDK's ad content with its state flow (not in the tree; no ad is fetched). */
class AdModelWithState(@JvmField val adStateFlow: StateFlow<AdState>) : t_2()
