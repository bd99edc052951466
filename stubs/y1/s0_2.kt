package y1

/** A shrunk class of a library under a renamed package that no jar has: a layout node's lookahead pass ([u] its parent data is dirty). */
open class s0_2 {
    @JvmField var u = false
}
