package logging

/** Stand-in for a shrunk failure logger under the name the tree uses (no jar has it): logs the message and the failure at a level. */
object ErrorReporter {
    @JvmStatic
    fun report(error: Throwable, message: String, logger: Any?, level: Int) {
        android.util.Log.println(level, "AdSdk", message + android.util.Log.getStackTraceString(error))
    }
}
