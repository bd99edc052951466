package unsigned

/** Stand-in for the standard library's boxed unsigned int under this name (not in the tree). */
data class UnsignedInt(@JvmField val value: Int)
