package uo

/** A shrunk class of a library under a renamed package that no jar has: the registry of session subscribers ([a], read through [Registry.b]). */
class c_2 {
    class Registry {
        @JvmField val subscribers = LinkedHashMap<Any?, Any?>()
        fun b(): Map<Any?, Any?> = subscribers
    }

    companion object {
        @JvmField val a = Registry()
    }
}
