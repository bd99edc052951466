package util

/** Stand-in for a failure report helper under the name the tree uses (no jar has it): logs the action, the screen and the failure. */
object ErrorReporter {
    @JvmStatic
    fun report(action: String, source: String, error: Throwable?, extra: Any?) {
        android.util.Log.w("ErrorReporter", "$action ($source)", error)
    }
}
