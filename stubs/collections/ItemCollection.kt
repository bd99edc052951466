package collections

/** A shrunk class of a library under a renamed package that no jar has: a collection of items under a shrunk library name, handed on. */
open class ItemCollection {
    @JvmField val calls = ArrayList<Any?>()
}
