package s2

/** Stand-in for Compose's `Dp` under a shrunk name no jar has, as the Moloco web view container boxes it: a length in density-independent pixels. */
data class f_2(@JvmField val c: Float)
