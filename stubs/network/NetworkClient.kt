package network

/** Stand-in for a library's closable client under a renamed package that no jar has: closing marks it closed. */
class NetworkClient {
    @Volatile @JvmField var closed = false

    fun close() {
        closed = true
    }
}
