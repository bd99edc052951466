package com.velvovik.adapters.exchange.rendering.sdk

import androidx.lifecycle.Lifecycle
import java.util.concurrent.atomic.AtomicBoolean

/** Stand-in for the in-tree SDK's app lifecycle tracker under its shrunk name (not served): the lifecycle (d), its reporter (e), whether it observes (f). */
class b_2(@JvmField val d: Lifecycle?, @JvmField val e: Any?) {
    @JvmField val f = AtomicBoolean(false)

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
