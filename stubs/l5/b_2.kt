package l5

/** Stand-in for a media library's argument check under a shrunk name no jar has (not served). */
object b_2 {
    @JvmStatic
    fun d(expression: Boolean) {
        if (!expression) throw IllegalArgumentException()
    }
}
