package hh

/** A shrunk class of a library under a renamed package that no jar has (not served, not rebuilt): an entry ordered by its rank [c], then its key [b]. */
open class b_2 {
    @JvmField var c = 0
    @JvmField var b = ""
}
