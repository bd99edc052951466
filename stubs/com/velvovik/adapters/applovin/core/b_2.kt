package com.velvovik.adapters.applovin.core

/** Stand-in for a shrunk class of the in-tree mediation SDK under a name no jar has (not served, not rebuilt): the AppLovin bridge that a banner view reports its errors to, with the banner's listener ([h]). */
open class b_2 : com.velvovik.adapters.ironsource.core.e_2() {
    @JvmField var h: Any? = null
}
