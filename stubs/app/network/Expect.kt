package app.network

/** The media player's assertions under this name (its library is not in the tree). */
object Expect {
    @JvmStatic
    fun require(condition: Boolean) {
        if (!condition) throw IllegalArgumentException()
    }

    @JvmStatic
    fun requireWithMessage(message: String, condition: Boolean) {
        if (!condition) throw IllegalArgumentException(message)
    }

    @JvmStatic
    fun requireState(condition: Boolean) {
        if (!condition) throw IllegalStateException()
    }
}
