package brush

import graphics.BrushValue

/** Stand-in for the brush style type that ColorMath implements (a drawing library internal, not in the tree): what paints, with what alpha, at what packed size. */
interface AdUnit {
    val value: BrushValue
    val alpha: Float
    val size: Long
}
