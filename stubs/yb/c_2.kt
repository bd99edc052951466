package yb

/** A shrunk class of a library under a renamed package that no jar has: the bid response processor, handed on; and okio's filter of a class loader root's zip entries (g). */
open class c_2 {
    @JvmField var kind = 0

    constructor()

    constructor(kind: Int) {
        this.kind = kind
    }

    @JvmField val calls = ArrayList<Any?>()

    companion object {
        /** Whether a class loader root's zip entry is kept: class files are not. */
        @JvmStatic
        fun g(path: okio.Path): Boolean = !path.name.endsWith(".class", ignoreCase = true)
    }
}
