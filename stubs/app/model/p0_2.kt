package app.model

/** The measurement library's log tag under a shrunk name that no jar has. */
class p0_2(private val tag: String) {
    fun P(): String = tag
}
