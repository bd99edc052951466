package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview

import android.content.Context
import java.io.IOException

/** Stand-in for the ad SDK's web view asset loader under a shrunk name (not served, not rebuilt): a reads a text asset of the app by name. */
class l_2(private val context: Context) {
    @Throws(IOException::class)
    fun a(name: String): String = context.assets.open(name).bufferedReader().use { it.readText() }
}
