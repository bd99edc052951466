package q9

/** The image loader's size dimension in pixels under a shrunk name that no jar has. */
data class a_2(@JvmField val k: Int)
