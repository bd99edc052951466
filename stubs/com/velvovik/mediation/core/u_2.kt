package com.velvovik.mediation.core

import com.velvovik.adapters.ironsource.core.e_2

/** Stand-in for a shrunk class of the in-tree mediation SDK under a name no jar has (not served, not rebuilt): a fullscreen ad of a network: it is handed its listener ([setListener]) and shows its screen ([showScreen]). */
open class u_2(private val sourceName: String = "network") {
    @JvmField var listener: e_2? = null
    @JvmField var shows = 0

    fun setListener(listener: e_2) {
        this.listener = listener
    }

    fun showScreen(request: e_2) {
        shows++
    }

    fun getSourceName(): String = sourceName
}
