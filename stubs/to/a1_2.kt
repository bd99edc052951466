package to

/** A shrunk class of a library under a renamed package that no jar has: a moment ([c], milliseconds since the epoch). */
class a1_2(@JvmField val c: Long) {
    companion object {
        @JvmStatic
        fun a(): a1_2 = a1_2(System.currentTimeMillis())
    }
}
