package j7

/** A shrunk class of a library under a renamed package that no jar has (not served, not rebuilt): an item with its time [b]. */
open class c_2 {
    @JvmField var b = 0L
}
