package callback

/** Stand-in for a shrunk one-argument callback under this name (not in the tree): returns its result for the value. */
fun interface Callback1 {
    fun invoke(value: Any?): Any?
}
