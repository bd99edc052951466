package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer

import android.graphics.Bitmap

/**
 * Stand-in for the Moloco SDK's rendering check over a captured bitmap under its shrunk name (not served, not rebuilt):
 * a's suspend form (its frame is PatternHolderContinuation) keeps each bitmap and rate it is handed; it never suspends.
 */
class n_2 {
    @JvmField val checked = ArrayList<Pair<Bitmap?, Float>>()

    fun a(bitmap: Bitmap?, rate: Float, continuation: kotlin.coroutines.Continuation<Any?>): Any {
        checked.add(bitmap to rate)
        return Unit
    }
}
