package com.moloco.sdk.internal.publisher.nativead.ui

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.VastAdController

/** Stand-in for the Moloco SDK's native ad UI state (not in the tree): the VAST controller its player draws. */
class NativeAdUiState(@JvmField val controller: VastAdController)
