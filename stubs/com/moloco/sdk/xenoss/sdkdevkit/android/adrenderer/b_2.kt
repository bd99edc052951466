package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer

import android.view.View

/** Stand-in for the Moloco SDK's watermark under its shrunk name (not served): the views it was applied to. */
class b_2 {
    @JvmField val applied = ArrayList<View>()

    fun a(view: View) {
        applied.add(view)
    }
}
