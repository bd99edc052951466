package com.velvovik.internal.content.nativead

/** Stand-in for a shrunk class of the in-tree mediation SDK under a name no jar has (not served, not rebuilt): a native ad loader: its placement ([o]), the errors it reported ([m]) and the ads it was handed ([m0]). */
open class b_2(@JvmField var o: String = "") : com.velvovik.mediation.core.n_2(), com.velvovik.mediation.core.j_2, com.velvovik.mediation.core.i_2 {
    /** The ad format (7: a native ad shown in a wrapper). */
    @JvmField var i = 0

    /** The id of the adapter it loads through. */
    @JvmField var e: Any? = null

    @JvmField val errors = ArrayList<Any?>()
    @JvmField val loaded = ArrayList<Any?>()

    fun m(error: Any?) {
        errors.add(error)
    }

    fun m0(ad: Any?, extra: Any?) {
        loaded.add(ad)
    }

    /** The signals callback, held weakly ([l].d). */
    class Callback {
        @JvmField var d: java.lang.ref.WeakReference<*>? = null
    }

    @JvmField val l = Callback()
    @JvmField var g = 0L
    @JvmField var timeouts = 0

    fun h0(callback: com.velvovik.internal.bidding.b_2) {
        l.d = java.lang.ref.WeakReference(callback)
    }

    fun k0(ad: Any?) {
        loaded.add(ad)
    }

    fun a0() {
        o = o.ifEmpty { "loaded" }
    }

    fun t() {
        timeouts++
    }

    /** internals: the bidding token the loader was handed (TypedDelegate's token listener). */
    @JvmField var token: String? = null

    fun X(token: String) {
        this.token = token
    }

    /** internals: the request's parameters by name (AdUtils reads "mediation_ext"). */
    @JvmField val parameters = HashMap<String, Any?>()

    fun getParameter(name: String): Any? = parameters[name]
}
