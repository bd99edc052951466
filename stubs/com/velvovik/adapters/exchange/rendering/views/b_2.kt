package com.velvovik.adapters.exchange.rendering.views

/** Stand-in for the in-tree SDK's view state controller under its shrunk name (not served): its state (c). */
class b_2 {
    @JvmField var c = 1

    fun a(state: Int) {
        c = state
    }
}
