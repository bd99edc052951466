package m4

/** A shrunk class of a library under a renamed package that no jar has: a receiver that a list's items are handed to. */
class l_2 {
    @JvmField val items = ArrayList<Any?>()
}
