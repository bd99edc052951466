package e1

/** A shrunk class of a library under a renamed package that no jar has: a focus visitor, [l] the shared one. */
class k {
    companion object {
        @JvmField val l = k()
    }
}
