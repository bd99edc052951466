package com.velvovik.adapters.exchange.rendering.video

/** Stand-in for the in-tree SDK's video view state under a shrunk name (not served): the settings a video view is made with, its event tracker (k) and the visibility state it waits on (j). */
class k {
    @JvmField val k = EventTracker()
    @JvmField var j: com.velvovik.adapters.exchange.rendering.models.g_2? = null

    /** Keeps the tracking events fired, in order. */
    class EventTracker {
        @JvmField val fired = ArrayList<i_2>()

        fun b(event: i_2) {
            fired.add(event)
        }
    }
}
