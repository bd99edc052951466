package com.velvovik.internal.content

/** Stand-in for a shrunk class of the in-tree mediation SDK under a name no jar has (not served, not rebuilt): an ad unit's content: its request ([d], with the adapter's id [e]), its state ([k]), the errors it reported ([h]) and the impressions ([C]). */
open class l_2(@JvmField val d: Request) {
    /** The request; as a native ad's (ads: MixedSdkHandler's load queue) it is that ad's loader. */
    class Request(@JvmField val e: Any?) : com.velvovik.internal.content.nativead.b_2()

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

    /** ads: a native ad's load failed before it started ([o]). */
    open fun o(ad: Any?, error: e_2) {
        loadFailure = error
    }

    @JvmField var loadFailure: e_2? = null

    /** A network's ad failed ([H]). */
    open fun H(ad: com.velvovik.mediation.core.a_2, error: errors.AdError2) {
        errors.add(error)
    }
}
