package com.vungle.ads.internal.executor

import java.util.concurrent.Callable

/** Stand-in for the Vungle SDK's executor helper under a shrunk name (not served): runs a task; a failure goes to the handler and gives null. */
object g_2 {
    @JvmStatic fun a(task: Callable<*>, onError: Function2<Any?, Any?, Any?>): Any? =
        try {
            task.call()
        } catch (e: Exception) {
            onError.invoke(e, null)
            null
        }
}
