package predicate

/** Stand-in for the ID3 decoder's frame filter under the name the tree uses (no jar has it): whether a frame is decoded. */
fun interface FramePredicate {
    fun evaluate(majorVersion: Int, id: String): Boolean
}
