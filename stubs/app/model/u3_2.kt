package app.model

/** The measurement library's upload client under a shrunk name that no jar has: told the outcome of an upload. */
abstract class u3_2 {
    abstract fun B(packageName: String?, responseCode: Int, error: Throwable?, response: ByteArray?, headers: Map<*, *>?)
}
