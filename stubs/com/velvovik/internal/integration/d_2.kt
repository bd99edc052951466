package com.velvovik.internal.integration

/** Stand-in for a shrunk class of the in-tree mediation SDK under a name no jar has (not served, not rebuilt): an integration that is handed its arguments ([d]). */
open class d_2 {
    @JvmField val calls = ArrayList<c_2>()

    fun d(args: c_2) {
        calls.add(args)
    }
}
