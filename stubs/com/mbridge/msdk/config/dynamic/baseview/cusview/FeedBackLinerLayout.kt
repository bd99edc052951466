package com.mbridge.msdk.config.dynamic.baseview.cusview

/** Stand-in for the Mintegral SDK's feedback layout (not served, not rebuilt): what it was handed is recorded. */
open class FeedBackLinerLayout {
    @JvmField val calls = ArrayList<Any?>()

    companion object {
        @JvmStatic fun b(p0: FeedBackLinerLayout, p1: android.widget.RadioButton, p2: android.view.View): Any? {
            p0.calls.add(listOf(p1, p2))
            return Unit
        }
    }
}
