package com.moloco.sdk.internal

import android.util.Log

/** Stand-in for the Moloco ad SDK's logger (the SDK is not served): each level writes to the Android log. */
object MolocoLogger {
    @JvmStatic @JvmOverloads fun debug(tag: String, message: String, error: Throwable? = null) { Log.d(tag, message, error) }

    @JvmStatic @JvmOverloads fun debugBuildLog(tag: String, message: String, error: Throwable? = null) { Log.d(tag, message, error) }

    @JvmStatic @JvmOverloads fun info(tag: String, message: String, error: Throwable? = null) { Log.i(tag, message, error) }

    @JvmStatic @JvmOverloads fun warn(tag: String, message: String, error: Throwable? = null) { Log.w(tag, message, error) }

    @JvmStatic @JvmOverloads fun error(tag: String, message: String, error: Throwable? = null) { Log.e(tag, message, error) }
}
