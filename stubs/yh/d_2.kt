package yh

/** A shrunk class of a library under a renamed package that no jar has (not served, not rebuilt): a track choice with its score [a], compared by [c]. */
open class d_2 : Comparable<d_2> {
    @JvmField var a = 0

    fun c(other: d_2): Int = Integer.compare(a, other.a)

    override fun compareTo(other: d_2): Int = c(other)
}
