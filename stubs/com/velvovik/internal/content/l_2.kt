package com.velvovik.internal.content

/** Stand-in for a shrunk class of the in-tree mediation SDK under a name no jar has (not served, not rebuilt): an ad unit's content: its native ad ([d], with the adapter's id [d].e), its state ([k]), the errors it reported ([h], [o]) and the impressions ([C]). */
open class l_2(@JvmField val d: com.velvovik.internal.content.nativead.b_2) {

    @JvmField var k = 0
    @JvmField val errors = ArrayList<errors.AdError2>()
    @JvmField val impressions = ArrayList<c_2>()

    open fun h(error: errors.AdError2) {
        errors.add(error)
    }

    open fun C(ad: c_2) {
        impressions.add(ad)
    }

    /** The adapter the content is bound to ([f], [D]). */
    @JvmField var adapter: Any? = null

    fun f(adapter: Any?) {
        this.adapter = adapter
    }

    fun D(adapter: Any?) {
        this.adapter = adapter
    }

    /** The native ad failed to load ([o]). */
    @JvmField var loadError: e_2? = null

    open fun o(ad: com.velvovik.internal.content.nativead.b_2, failure: e_2) {
        loadError = failure
    }

    /** A network's ad failed ([H]). */
    open fun H(ad: com.velvovik.mediation.core.a_2, error: errors.AdError2) {
        errors.add(error)
    }
}
