package uo

import java.util.concurrent.ConcurrentHashMap

/**
 * Stand-in for Firebase Sessions' registry of session subscribers under its shrunk name ([a] the one registry): the
 * SDKs that follow sessions (crash reports, performance), by name. No SDK of this build registers one.
 */
class c_2 private constructor() {
    private val subscribers = ConcurrentHashMap<d_2, rm.j_2>()

    /** The registered subscribers. */
    fun b(): Map<d_2, rm.j_2> = HashMap(subscribers)

    companion object {
        @JvmField val a = c_2()
    }
}
