package com.inmobi.sdk

import android.content.Context

/** Stand-in for the InMobi SDK's entry point (not served, not rebuilt), with the shrunk members engine.AppSetupAction and app.dispatch6.TaskRunnable call: each records what it is handed. */
object InMobiSdk {
    @JvmField val recorded = ArrayList<Any?>()

    @JvmStatic fun a(context: Context, request: String): Any? {
        recorded.add(request)
        return Unit
    }

    @JvmStatic fun a(target: kotlin.jvm.internal.i0_2): Any? {
        recorded.add(target)
        return Unit
    }

    @JvmStatic fun b(context: Context, request: String): Any? {
        recorded.add(request)
        return Unit
    }
}
