package app.util3

/** The media player's locale-free upper case under this name. */
object TextCase {
    @JvmStatic
    fun upper(text: String): String = text.uppercase(java.util.Locale.US)
}
