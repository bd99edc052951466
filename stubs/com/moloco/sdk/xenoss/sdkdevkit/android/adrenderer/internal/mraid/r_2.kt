package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid

import android.content.Context
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.j0_2

/**
 * Stand-in for the Moloco SDK's MRAID ad under its shrunk name (not served, no MRAID bridge): a web view that shows
 * the ad's markup; a click reports [onClick].
 */
class r_2(
    context: Context,
    html: String,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val onClick: () -> Unit,
    @JvmField val onError: (Any?) -> Unit,
    @JvmField val environment: Any?,
    @JvmField val player: Any?,
    @JvmField val inlineInstall: Any?,
) {
    private val view = j0_2(context).apply {
        loadDataWithBaseURL(null, html, "text/html", "utf-8", null)
        setOnClickListener { onClick() }
    }

    /** The ad's view. */
    fun e(): Any? = view

    fun destroy() {
        view.destroy()
    }
}
