package app.model

/** The measurement library's network callback under a shrunk name that no jar has: the outcome of one upload. */
interface q0_2 {
    fun b(packageName: String?, responseCode: Int, error: Throwable?, response: ByteArray?, headers: Map<*, *>?)
}
