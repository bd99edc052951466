package shapes

/** Stand-ins for the UI toolkit's rounded shapes under this name (no jar has it): corners as a percent of the short side. */
class RoundedShape(@JvmField val percent: Int)

object RoundedShapes {
    @JvmField val FULL_ROUND = RoundedShape(50)

    @JvmStatic
    fun rounded(percent: Int): RoundedShape = RoundedShape(percent)
}
