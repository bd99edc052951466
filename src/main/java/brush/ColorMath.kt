/*
 * Pairs a brush value with an alpha; size always reports ColorLong.DEFAULT_VALUE.
 */
package brush

import graphics.BrushValue
import graphics.ColorLong

data class ColorMath(
    override val value: BrushValue,
    override val alpha: Float,
) : AdUnit {
    override val size: Long
        get() = ColorLong.DEFAULT_VALUE

    override fun toString(): String = "BrushStyle(value=$value, alpha=$alpha)"
}
