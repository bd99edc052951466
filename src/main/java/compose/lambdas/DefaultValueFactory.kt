/*
 * Supplies fixed default values through zero-argument function objects, one shared instance per id
 * kept in the companion object.
 */
package compose.lambdas

import graphics.PackedColor
import kotlin.jvm.internal.Lambda
import shapes.RoundedShapes
import text.TextStyleSpec
import unit.DpValue

/**
 * Default value factories; [id] selects which value is created.
 */
class DefaultValueFactory(arity: Int, val id: Int) : Lambda<Any?>(arity), Function0<Any?> {

    /**
     * Ids 0 to 7 each pick one value, and 8 or any other id falls to the TypographySet branch; the
     * PackedColor, DpValue, ShapeSet and TypographySet branches construct a new object on each
     * call.
     */
    override fun invoke(): Any? = when (id) {
        0 -> ColorPalettes.create(4095, 0L, 0L, 0L)
        1 -> 1.0f
        2 -> PackedColor(PackedColor.unset)
        3 -> DpValue(0)
        4 -> DefaultOverlay.instance
        5 -> ShapeSet(RoundedShapes.rounded(4f), RoundedShapes.rounded(4f), RoundedShapes.rounded(0f))
        6 -> TextStyleSpec.defaultStyle
        7 -> true
        else -> TypographySet(null, 16383)
    }

    companion object {
        /**
         * Each instance has arity 0 and a distinct id from 0 to 8, so a new id needs both a branch
         * above and an instance here.
         */
        @JvmField
        val defaultColors = DefaultValueFactory(0, 0)
        @JvmField
        val unitScale = DefaultValueFactory(0, 1)
        @JvmField
        val emptyColor = DefaultValueFactory(0, 2)
        @JvmField
        val zeroSpacing = DefaultValueFactory(0, 3)
        @JvmField
        val defaultOverlay = DefaultValueFactory(0, 4)
        @JvmField
        val defaultShapes = DefaultValueFactory(0, 5)
        @JvmField
        val defaultTextStyle = DefaultValueFactory(0, 6)
        @JvmField
        val trueFlag = DefaultValueFactory(0, 7)
        @JvmField
        val defaultTypography = DefaultValueFactory(0, 8)
    }
}
