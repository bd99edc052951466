package l5

/** The media player's argument check under a renamed name no jar has. */
object Guards {
    @JvmStatic
    fun checkArgument(message: String, condition: Boolean) {
        if (!condition) throw IllegalArgumentException(message)
    }
}
