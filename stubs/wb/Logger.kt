package wb

/** The image pipeline's log helper under a renamed name no jar has: a formatted warning to the system log. */
object Logger {
    @JvmStatic
    fun warn(tag: String, format: String, vararg args: Any?) {
        android.util.Log.w(tag, String.format(format, *args))
    }
}
