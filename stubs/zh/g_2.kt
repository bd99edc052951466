package zh

/** A shrunk class of a library under a renamed package that no jar has (not served, not rebuilt): an entry ordered by its weight [b], then its names [c] and [d]. */
open class g_2 {
    @JvmField var b = 0
    @JvmField var c = ""
    @JvmField var d = ""
}
