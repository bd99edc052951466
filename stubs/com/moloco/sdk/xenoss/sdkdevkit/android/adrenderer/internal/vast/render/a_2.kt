package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render

import java.io.File

/** Stand-in for the Moloco SDK's media cache under its shrunk name (not served): its settings (a) with the folder (b). */
class a_2(@JvmField val a: Settings) {
    companion object {
        /** The ad with its media (app/ads2's VAST load): the ad as it is, as no media is fetched. */
        @JvmStatic
        fun a(ad: a_2, media: com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.p0_2): a_2 = ad
    }

    /** The cache settings: its folder. */
    class Settings(@JvmField val b: File)
}
