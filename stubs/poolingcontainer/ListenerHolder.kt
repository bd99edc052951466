package poolingcontainer

/** Stand-in for the pooling container library's per-view listener list (private in the library). */
class ListenerHolder {
    val listeners = ArrayList<Any>()
}
