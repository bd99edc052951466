package handler

/** Stand-in for a shrunk two-argument callback under this name (not in the tree): told of an item and the error it is dropped for. */
fun interface ItemCallback {
    fun invoke(item: Any?, error: Throwable?): Any?
}
