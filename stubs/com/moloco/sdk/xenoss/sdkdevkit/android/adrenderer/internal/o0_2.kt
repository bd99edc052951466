package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal

/** Stand-in for the Moloco SDK's creative type resolver under its shrunk name (not served): html unless the markup is VAST XML. */
object o0_2 {
    @JvmField val a = Regex("<VAST", RegexOption.IGNORE_CASE)

    @JvmStatic fun a(markup: Any?): String = if (a.containsMatchIn(markup.toString())) "vast" else "html"
}
