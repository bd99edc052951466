package graphics

/** Stand-in for the paint source a brush style holds (a drawing library internal, not in the tree): a packed ARGB colour. */
data class BrushValue(val argb: Long)
