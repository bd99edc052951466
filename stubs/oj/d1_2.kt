package oj

import app.model.p0_2

/** The measurement library's runtime under a shrunk name that no jar has: its log tag (h). */
class d1_2(@JvmField val h: p0_2) {
    companion object {
        /** Checks that the tag has been set up (it is made with the runtime). */
        @JvmStatic
        fun j(tag: p0_2?) {
            checkNotNull(tag) { "Component not created" }
        }
    }
}
