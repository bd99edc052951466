package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.staticrenderer

import android.content.Context
import com.moloco.sdk.internal.MolocoLogger

/**
 * Stand-in for the Moloco SDK's static ad screen (not served; ads are not rebuilt): showing one logs it and closes
 * it at once, so the caller's close callback runs.
 */
class StaticAdActivity {
    object d_4 {
        @JvmStatic
        fun a(context: Context, markup: String, onClose: () -> Any?, onClick: () -> Any?, options: Any?, d: Any?, e: Any?, onError: (Any?) -> Unit) {
            MolocoLogger.info("StaticAdActivity", "static ad of ${markup.length} characters: not rendered")
            onClose()
        }
    }
}
