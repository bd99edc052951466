package com.velvovik.internal.main

/** Stand-in for a shrunk class of the in-tree mediation SDK under a name no jar has (not served, not rebuilt): the managers by unit id ([a] finds or makes one). */
object f_2 {
    /** An ad's manager: its holder ([g]), the import states handed to it ([k]) and its settings ([config]). */
    class Manager(@JvmField val unitId: String?) {
        @JvmField var g: Any? = null
        @JvmField var k: ArrayList<Any?>? = null
        @JvmField val config = Config()
    }

    /** The manager's settings: [a0] gives the ad of a unit, if one was made. */
    class Config {
        @JvmField val ads = HashMap<String?, Ad>()

        fun a0(unitId: String?, extra: Any?): Ad? = ads[unitId]
    }

    /** An ad that is started ([U]). */
    class Ad {
        @JvmField var started = false

        fun U() {
            started = true
        }
    }

    @JvmField val managers = HashMap<Any?, Manager>()

    @JvmStatic fun a(id: Any?): Manager = managers.getOrPut(id) { Manager(id as? String) }
}
