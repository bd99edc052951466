package app.pending

/** Stand-in for a pending callback under this name (not in the tree): takes the pair's values and a code. */
fun interface PendingTarget {
    fun onPending(first: Any?, second: Any?, value: Int)
}
