package com.velvovik.internal.services

/** Stand-in for a shrunk class of the in-tree mediation SDK under a name no jar has (not served, not rebuilt): a service that is handed the adapters ([g]). */
open class c_2 {
    @JvmField val adapters = ArrayList<com.velvovik.mediation.core.a_2>()

    fun g(adapter: com.velvovik.mediation.core.a_2) {
        adapters.add(adapter)
    }
}
