package com.velvovik.adapters.exchange.rendering.sdk.deviceData.managers

/** Stand-in for a shrunk class of the in-tree mediation SDK under a name no jar has (not served, not rebuilt): a handler that is handed a content with its adapter ([x]). */
open class a_2 {
    /** pager.MultiTypeHolder: the pager it acts for. */
    @JvmField var f: Any? = null

    @JvmField val handed = ArrayList<Pair<Any?, Any?>>()

    fun x(content: com.velvovik.internal.content.l_2, adapter: Any?) {
        handed.add(content to adapter)
    }
}
