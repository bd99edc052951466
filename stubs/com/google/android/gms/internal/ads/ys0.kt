package com.google.android.gms.internal.ads

/** Stand-in for a shrunk class of the ads SDK that no jar has: an error listener holding what it was told. */
class ys0(@JvmField val target: Any?) : app.provider.InstanceProvider {
    @JvmField val errors = ArrayList<Any?>()
    @JvmField var second: Any? = null
    @JvmField var flag = false
    @JvmField var kind = 0
    @JvmField var d: Any? = null
    /** internals: the metadata of the crash reporter's native core (CallbackAdapter.getNativeMeta). */
    @JvmField var e: Any? = null

    /** The merged form: two values, a flag and the kind that says what they are. */
    constructor(target: Any?, second: Any?, flag: Boolean, kind: Int) : this(target) {
        this.second = second
        this.flag = flag
        this.kind = kind
    }

    fun a(error: Any?) {
        errors.add(error)
    }

    /** internals: as a provider of the injector's chain (CallbackAdapter's kind 18), it hands out what it holds. */
    override fun provide(): Any? = target
}
