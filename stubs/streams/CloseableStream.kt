package streams

/** Stand-in for a closeable stream type under the name the tree uses (no jar has it). */
fun interface CloseableStream {
    @Throws(java.io.IOException::class)
    fun close()
}
