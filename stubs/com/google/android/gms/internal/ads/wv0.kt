package com.google.android.gms.internal.ads

import android.content.Context

/** Stand-in for a shrunk class of the ads SDK that no jar has: the metrics events sender, with its config and context; a() flushes. */
class wv0(@JvmField val config: Any?, @JvmField val context: Context) {
    @JvmField var flushes = 0

    /** As app/ads2's renderer result: its kind, load listener and destination, on the running application. */
    constructor(kind: Int, listener: Any?, destination: Any?) : this(listOf(kind, listener, destination), localfirebase.AppFiles.context())

    /** app.common.EdgeToEdgeHelper: a typed argument, its class (d) and value (e). */
    @JvmField var d: Any? = null
    @JvmField var e: Any? = null

    constructor(value: Any?) : this(value, localfirebase.AppFiles.context()) {
        d = value?.javaClass
        e = value
    }

    fun a() {
        flushes++
    }
}
