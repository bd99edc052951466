package sets

/** A shrunk class of a library under a renamed package that no jar has: the registry that remembered sessions are registered with. */
open class Registry {
    @JvmField val registered = ArrayList<Any?>()

    fun register(session: Any?) {
        registered.add(session)
    }
}
