package com.moloco.sdk.internal.ilrd

import androidx.lifecycle.DefaultLifecycleObserver
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * Stand-in for the Moloco SDK's revenue events repository under its shrunk name (not served): the session count
 * (j), its scope (c) and its key-value store (n); it watches the app's lifecycle.
 */
class e_2 : DefaultLifecycleObserver {
    /** A key-value store. */
    class Store {
        @JvmField val values = HashMap<String, String>()

        fun a(key: String, value: String) {
            values[key] = value
        }
    }

    @JvmField var j = 0L
    @JvmField val c: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    @JvmField val n = Store()
}
