package collections

/** Stand-in for a shrunk class of an ad SDK under a name no jar has (not served, not rebuilt): a collection of items under a shrunk library name, handed on. */
open class ItemCollection {
    @JvmField val calls = ArrayList<Any?>()
}
