package com.velvovik.internal.content.screen

/** Stand-in for a shrunk class of the in-tree mediation SDK under a name no jar has (not served, not rebuilt): a fullscreen ad's content: its show listener ([N]), the ad shown ([d]) and the ad it was handed to show ([O]). */
open class d_2 {
    /** The show listener: the contents shown through it. */
    class Listener {
        @JvmField val shown = ArrayList<Any?>()

        fun f(content: com.velvovik.internal.content.c_2) {
            shown.add(content)
        }
    }

    @JvmField var listener: Listener? = null
    @JvmField var d: Any? = null
    /** internals: the handler the content shares with its twin (TaggedHolder). */
    @JvmField var u: Any? = null

    fun N(): Listener? = listener

    fun O(ad: com.velvovik.mediation.core.a_2) {
        d = ad
    }
}
