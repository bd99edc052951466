package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model

/** Stand-in for the Moloco SDK's VAST tracking URL under its shrunk name (not served): its companion is handed to the tracker. */
class e0_2(@JvmField val url: String) {
    companion object
}
