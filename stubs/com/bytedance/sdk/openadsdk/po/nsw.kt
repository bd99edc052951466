package com.bytedance.sdk.openadsdk.po

import android.util.Log

/** Stand-in for the Pangle SDK's error reporter under a shrunk name no jar has (an ad SDK, not rebuilt): the error is logged with its code. */
object nsw {
    @JvmStatic
    fun sc(error: Throwable, first: String, second: String, third: String, code: Int) {
        Log.w("nsw", "error $code $first $second $third", error)
    }
}
