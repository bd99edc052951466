package com.velvovik.adapters.exchange

import android.util.Log

/** Stand-in for the in-tree SDK's log under its shrunk name (not served): writes to the Android log. */
object a_2 {
    @JvmStatic fun a(tag: String?, message: String) {
        Log.i(tag, message)
    }

    @JvmStatic fun b(tag: String, message: String) {
        Log.w(tag, message)
    }

    /** Writes a message at an Android log level. */
    @JvmStatic fun b(level: Int, tag: String?, message: String) {
        Log.println(level, tag, message)
    }
}
