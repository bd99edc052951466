package com.velvovik.adapters.exchange.rendering.sdk

import androidx.lifecycle.Lifecycle
import java.util.concurrent.atomic.AtomicBoolean

/** Stand-in for the in-tree SDK's app lifecycle tracker under its shrunk name (not served): the lifecycle (d), its reporter (e), whether it observes (f).
 * Its callers read the three fields as other values too (app.jaldevo.ClickHandler kind 3: an activity and its view), so they hold any value.
 * The crash reporter's breadcrumb event logger is merged under this name too: its events go to the logger (e) it was made with. */
class b_2(d: Lifecycle?, e: Any?) : logging.EventLogger {
    constructor(logger: app.worlds.ConnectorLogger) : this(null, logger)

    @JvmField val d: Any? = d
    @JvmField val e: Any? = e

    override fun log(data: android.os.Bundle) {
        (e as logging.EventLogger).log(data)
    }

    @JvmField val f: Any? = AtomicBoolean(false)

    /** As the Moloco service locator makes it for the media renderer: no lifecycle, its network check, error reporter and HTTP client. */
    constructor(networkChecker: Any?, errorHandler: Any?, httpClient: Any?) : this(null, listOf(networkChecker, errorHandler, httpClient))

    companion object {
        /** The image loader's check (merged under this name) that a bitmap config suits the request: a hardware bitmap
         * only on API 26 and up. */
        @JvmStatic
        fun t(request: p9.h_2, config: android.graphics.Bitmap.Config): Boolean =
            config != android.graphics.Bitmap.Config.HARDWARE || android.os.Build.VERSION.SDK_INT >= 26
    }
}
