package writers

/** A shrunk writer channel of a library under an invented name: whether it was closed. */
class RawWriterChannel {
    @JvmField var closed = false

    fun close() {
        closed = true
    }
}
