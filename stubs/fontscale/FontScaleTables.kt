package fontscale

/**
 * Stand-in for the UI toolkit's non-linear font scale tables under this name (no jar has it): the tables are not in
 * the tree, so no scale has one and callers fall back to the linear converter.
 */
object FontScaleTables {
    @JvmStatic
    fun forScale(fontScale: Float): Any? = null
}
