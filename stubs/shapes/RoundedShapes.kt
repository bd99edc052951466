package shapes

/** Stand-ins for the UI toolkit's rounded shapes under this name (no jar has it): corners as a percent of the short side. */
class RoundedShape(@JvmField val percent: Int)

/** Corners rounded by a radius in dp. */
class RoundedCornerShape(@JvmField val radius: Float) : graphics.OutlineShape

object RoundedShapes {
    @JvmField val FULL_ROUND = RoundedShape(50)

    @JvmStatic
    fun rounded(percent: Int): RoundedShape = RoundedShape(percent)

    /** compose/lambdas: corners rounded by [radius] dp. */
    @JvmStatic
    fun rounded(radius: Float): RoundedCornerShape = RoundedCornerShape(radius)
}
