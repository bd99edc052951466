package listeners

/** A shrunk class of a library under a renamed package that no jar has: the listeners registered with every task ([shared]). */
object ListenerRegistry {
    @JvmField val shared: MutableSet<Any?> = java.util.Collections.synchronizedSet(HashSet<Any?>())
}
