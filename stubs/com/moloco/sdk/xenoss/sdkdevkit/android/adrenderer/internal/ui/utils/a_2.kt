package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.utils

/** Stand-in for the Moloco SDK's UI sizes under a shrunk name (not served): the countdown label's text size, 12 sp as a packed text unit. */
object a_2 {
    @JvmField val b: Long = (1L shl 32) or 12f.toRawBits().toLong()
}
