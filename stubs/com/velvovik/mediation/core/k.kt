package com.velvovik.mediation.core

/** Stand-in for a shrunk class of the in-tree mediation SDK under a name no jar has (not served, not rebuilt): a network adapter: its settings ([config]) and the loaders it collected signals for. */
open class k {
    /** The adapter's settings: [D] reads an int, with a default. */
    class Config {
        @JvmField val values = HashMap<String, Int>()

        fun D(key: String, defaultValue: Int): Int = values[key] ?: defaultValue
    }

    @JvmField val config = Config()
    @JvmField val collected = ArrayList<Any?>()

    open fun collectSignals(loader: com.velvovik.internal.content.nativead.b_2) {
        collected.add(loader)
    }
}
