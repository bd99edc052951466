package com.moloco.sdk.acm.services

import androidx.lifecycle.DefaultLifecycleObserver
import kotlinx.coroutines.CoroutineScope

/** Stand-in for the Moloco SDK's lifecycle reporter under its shrunk name (not served): sender, scope, app info and its session timer (c). */
class a_2(@JvmField val sender: Any?, @JvmField val scope: CoroutineScope, @JvmField val appInfo: Any?) : DefaultLifecycleObserver {
    /** The session timer: how often it was started. */
    class Timer {
        @JvmField var starts = 0

        fun a() {
            starts++
        }
    }

    @JvmField val c = Timer()
}
