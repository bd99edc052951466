package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal

import android.content.Context

/** Stand-in for the Moloco SDK's template banner under its shrunk name (not served): context (i), options (k), watermark and ad view. */
class f_2(@JvmField val i: Context, @JvmField val k: Any?, @JvmField val watermark: Any?) {
    @JvmField var adView: Any? = null
}
