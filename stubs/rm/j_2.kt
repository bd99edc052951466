package rm

/** Stand-in for the crash reporter's session subscriber under its shrunk name: [a] tells whether it collects data. */
class j_2(@JvmField val a: Collection) {
    fun interface Collection {
        fun g(): Boolean
    }
}
