package com.inmobi.media

/** Stand-in for a shrunk class of the InMobi SDK under a name no jar has (not served, not rebuilt): what it was handed is recorded. */
open class pe_2 {
    @JvmField val calls = ArrayList<Any?>()

    companion object {
        @JvmStatic fun a(owner: pe_2, view: android.view.View, event: android.view.MotionEvent): Boolean {
            owner.calls.add(listOf("a", view, event))
            return false
        }
        @JvmStatic fun b(owner: pe_2, view: android.view.View, event: android.view.MotionEvent): Boolean {
            owner.calls.add(listOf("b", view, event))
            return false
        }
        @JvmStatic fun c(owner: pe_2, view: android.view.View, event: android.view.MotionEvent): Boolean {
            owner.calls.add(listOf("c", view, event))
            return false
        }
        @JvmStatic fun d(owner: pe_2, view: android.view.View, event: android.view.MotionEvent): Boolean {
            owner.calls.add(listOf("d", view, event))
            return false
        }

        @JvmStatic fun a(p0: pe_2, p1: org.json.JSONObject): Any? {
            p0.calls.add(listOf(p1))
            return Unit
        }
    }
}
