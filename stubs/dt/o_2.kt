package dt

/** A shrunk collections helper of a library under a renamed package that no jar has: the first n items of a list. */
object o_2 {
    @JvmStatic fun u1(items: List<*>, n: Int): List<Any?> = items.take(n)
}
