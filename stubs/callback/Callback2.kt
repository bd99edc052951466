package callback

/** Stand-in for a shrunk no-argument callback under this name (not in the tree): returns its result when invoked. */
fun interface Callback2 {
    fun invoke(): Any?
}
