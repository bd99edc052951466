package com.velvovik.sdk.base

import android.os.Handler
import android.os.Looper

/** Stand-in for a shrunk class of the in-tree mediation SDK under a name no jar has (not served, not rebuilt): the main-thread helpers: [b] tells whether this is the main thread, [a] posts a timeout to a loader. */
object a_2 {
    class Timer {
        private val handler by lazy { Handler(Looper.getMainLooper()) }

        fun a(delayMillis: Int, loader: com.velvovik.internal.content.nativead.b_2) {
            handler.postDelayed({ loader.m(errors.AdError2(2, "Timeout")) }, delayMillis.toLong())
        }
    }

    @JvmField val a = Timer()

    @JvmStatic fun b(): Boolean = Looper.myLooper() == Looper.getMainLooper()
}
