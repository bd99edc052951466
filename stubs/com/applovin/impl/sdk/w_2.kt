package com.applovin.impl.sdk

/** Stand-in for a shrunk log helper of an ad SDK under a name no jar has (not served, not rebuilt): c logs a warning. */
object w_2 {
    @JvmStatic
    fun c(message: String) {
        android.util.Log.w("AdSdk", message)
    }
}
