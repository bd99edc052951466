package `is`

/** The HTTP client's plugin builder under a renamed name no jar has: the plugin's configuration ([b]) and the
 * handlers it installs on the client's hooks, in order ([a]). */
class b_2<T>(@JvmField val b: T) {
    @JvmField val handlers = ArrayList<Pair<Any, Any?>>()

    fun a(hook: Any, handler: Any?) {
        handlers.add(hook to handler)
    }
}
