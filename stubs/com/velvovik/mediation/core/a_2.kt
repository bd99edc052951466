package com.velvovik.mediation.core

import com.velvovik.adapters.ironsource.core.e_2

/** Stand-in for the in-tree SDK's mediation adapter under its shrunk name (not served): its network name and error listener. */
open class a_2(private val sourceName: String = "network") {
    @JvmField var listener: e_2? = null

    fun setListener(listener: e_2) {
        this.listener = listener
    }

    fun getSourceName(): String = sourceName

    /** The creative id of the loaded ad: the stand-in loads none. */
    fun getCreativeId(): String? = null

    @JvmField var destroyed = false

    fun destroy() {
        destroyed = true
    }
}
