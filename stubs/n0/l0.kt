package n0

/** A shrunk class of a library under a renamed package that no jar has (not served, not rebuilt): an entry with its sort key [b]. */
open class l0 {
    @JvmField var b = 0L
}
