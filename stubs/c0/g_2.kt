package c0

/** A shrunk class of a library under a renamed package that no jar has: a press gesture scope, whose release it awaits (a). */
open class g_2(@JvmField val scope: s2.c_2) {
    @JvmField var released = true

    suspend fun a(): Boolean = released
}
