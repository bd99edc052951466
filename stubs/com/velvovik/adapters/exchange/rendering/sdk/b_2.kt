package com.velvovik.adapters.exchange.rendering.sdk

import androidx.lifecycle.Lifecycle
import java.util.concurrent.atomic.AtomicBoolean

/** Stand-in for the in-tree SDK's app lifecycle tracker under its shrunk name (not served): the lifecycle (d), its reporter (e), whether it observes (f). */
class b_2(@JvmField val d: Lifecycle, @JvmField val e: Any?) {
    @JvmField val f = AtomicBoolean(false)
}
