package com.velvovik.adapters.hyprmx

import com.hyprmx.android.sdk.placement.PlacementType
import com.velvovik.mediation.BannerAdapter
import com.velvovik.mediation.FullscreenAdapter

/** Stand-in for the in-tree SDK's HyprMX format adapters (their files are missing; the network is not rebuilt): the placement each serves. */
class HyprMXFullscreenAdapter(placementId: String, @JvmField val type: PlacementType) : FullscreenAdapter(placementId)

class HyprMXBannerAdapter(placementId: String) : BannerAdapter(placementId)
