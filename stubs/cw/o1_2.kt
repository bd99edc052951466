package cw

/** Stand-in for a library's listener of an enabled state under a shrunk name no jar has (not served, not rebuilt). */
fun interface o1_2 {
    fun a(enabled: Boolean)
}
