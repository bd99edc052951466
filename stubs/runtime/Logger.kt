package runtime

/** A shrunk class of a library under a renamed package that no jar has: the runtime's error report. */
object Logger {
    @JvmStatic fun reportError(message: String) {
        android.util.Log.e("Runtime", message)
    }
}
