package xm

/** A shrunk class of a library under a renamed package that no jar has (not served, not rebuilt): the length [f] of the sortable prefix of its file names. */
object a_2 {
    @JvmField var f = 0
}
