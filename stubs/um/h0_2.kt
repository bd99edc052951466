package um

/** A shrunk class of a library under a renamed package that no jar has (not served, not rebuilt): an entry with its key [a]. */
open class h0_2 : v1_2() {
    @JvmField var a = ""
}
