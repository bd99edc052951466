package ph

/** A shrunk class of a library under a renamed package that no jar has (not served, not rebuilt): an item with its weight [b]. */
open class d_2 {
    @JvmField var b = 0
}
