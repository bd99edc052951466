package com.moloco.sdk.acm

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.sync.Mutex
import java.util.concurrent.atomic.AtomicReference

/**
 * Stand-in for the Moloco SDK's metrics singleton under its shrunk name (not served): its config (d), scope (g),
 * sender (k_2), lifecycle reporter (c), recorder (b), state (h), lock (f), pending config (e) and the metrics (i) and events (j) queued before it started.
 */
object b_2 {
    @JvmField var d: Any? = null
    @JvmField val g: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    @JvmField var k_2: Any? = null
    @JvmField var c: Any? = null
    @JvmField var b: Any? = null
    @JvmField val h = AtomicReference(k.UNINITIALIZED)
    @JvmField val f = Mutex()
    @JvmField var e: Any? = null
    @JvmField val i: MutableList<Any?> = java.util.Collections.synchronizedList(ArrayList())
    @JvmField val j: MutableList<Any?> = java.util.Collections.synchronizedList(ArrayList())

    /** Takes a new config. */
    @JvmStatic fun d(config: Any?) {
        d = config
    }
}
