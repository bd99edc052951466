package com.velvovik.mediation.core

/** Stand-in for a shrunk class of the in-tree mediation SDK under a name no jar has (not served, not rebuilt): a native ad content that binds to its loader ([D]). */
open class f_2 : e_2() {
    @JvmField var loader: Any? = null

    fun D(loader: com.velvovik.internal.content.nativead.b_2) {
        this.loader = loader
    }
}
