package app.insets

/** Stand-in for the window insets that the editor lays its controls out by (not in the tree): left, top, right and bottom in pixels. */
data class InsetValues(val left: Int, val top: Int, val right: Int, val bottom: Int)
