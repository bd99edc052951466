package yb

/** A shrunk class of a library under a renamed package that no jar has: the bid response processor, handed on. */
open class c_2 {
    @JvmField var kind = 0

    constructor()

    constructor(kind: Int) {
        this.kind = kind
    }

    @JvmField val calls = ArrayList<Any?>()
}
