package w0

/*
 * Stand-ins for a UI toolkit's saveable state under shrunk names that no jar has: a holder (a_2) of a value kept
 * under a key in a registry, with the saver (f_2) and the registry (c_2) that keeps the registered values.
 */

/** Saves a value: what it keeps is the value itself. */
open class f_2 {
    open fun a(holder: a_2, value: Any?): Any? = value
}

/** Keeps the values registered under their keys. */
open class c_2 {
    @JvmField val entries = LinkedHashMap<String, MutableList<() -> Any?>>()

    fun register(key: String, provider: () -> Any?): r3.a_2 {
        entries.getOrPut(key) { ArrayList() }.add(provider)
        return r3.a_2 { entries[key]?.remove(provider) }
    }
}

/** The saver (c), registry (d), key (e), value (f), inputs (g) and the registered entry (h); a() registers the value. */
class a_2 {
    @JvmField var c: f_2 = f_2()
    @JvmField var d: c_2? = null
    @JvmField var e: String? = null
    @JvmField var f: Any? = null
    @JvmField var g: Array<Any?>? = null
    @JvmField var h: Any? = null

    fun a() {
        val registry = d ?: return
        val key = e ?: return
        h = registry.register(key) { f }
    }
}
