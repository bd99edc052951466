package com.startapp.sdk.internal

/** Stand-in for a shrunk class of an ad SDK under a name no jar has (not served, not rebuilt): what it was handed is recorded. */
open class ja {
    @JvmField val calls = ArrayList<Any?>()
    companion object {
        @JvmField val recorded = ArrayList<Any?>()
        @JvmStatic fun a(p0: android.view.inputmethod.InputMethodManager, p1: android.view.inputmethod.InputMethodInfo): Boolean {
            recorded.add(listOf(p0, p1))
            return false
        }
    }
}
