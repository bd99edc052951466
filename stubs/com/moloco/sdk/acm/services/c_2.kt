package com.moloco.sdk.acm.services

import android.util.Log

/** Stand-in for the Moloco SDK's metrics log under its shrunk name (not served): writes to the Android log. */
object c_2 {
    /** The registered metric recorders (none in this build) and the lazily made recorder settings (engine.DataLoadCoroutine kind 1). */
    @JvmField val c: MutableList<Any?> = ArrayList()
    @JvmField val a: Lazy<Any?> = lazy { null }

    @JvmStatic fun f(tag: String) {
        Log.i(tag, "no metric recorder")
    }

    @JvmStatic fun b(tag: String, message: String) {
        Log.i(tag, message)
    }

    @JvmStatic fun c(tag: String, message: String, flags: Int) {
        Log.e(tag, message)
    }

    /** internals: the same without flags. */
    @JvmStatic fun c(tag: String, message: String) {
        Log.e(tag, message)
    }

    @JvmStatic fun g(tag: String, message: String) {
        Log.i(tag, message)
    }
}
