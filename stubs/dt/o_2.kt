package dt

/** A shrunk collections helper of a library under a renamed package that no jar has: the first n items of a list; a list without its nulls (Q0). */
object o_2 {
    @JvmStatic fun <T> u1(items: List<T>, n: Int): List<T> = items.take(n)

    @JvmStatic fun <T : Any> Q0(items: List<T?>): List<T> = items.filterNotNull()
}
