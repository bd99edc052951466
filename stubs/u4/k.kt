package u4

/** The emoji library's text processing callback under a shrunk name that no jar has (package-private there): it is handed
 * each emoji found in a text (false stops the scan) and gives back its result. */
interface k {
    fun b(source: CharSequence, start: Int, end: Int, event: q_2): Boolean

    fun f(): Any?
}
