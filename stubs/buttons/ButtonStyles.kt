package buttons

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Stand-ins for the design library's button colours, elevations and padding under these names (the UI toolkit's
 * material library is not served here): plain values that the ad container's surface reads.
 */
class ButtonColorSet(
    val backgroundColor: Color,
    val contentColor: Color,
    val disabledBackgroundColor: Color,
    val disabledContentColor: Color
)

class ButtonElevationSpec(
    val defaultElevation: Dp,
    val pressedElevation: Dp,
    val disabledElevation: Dp,
    val hoveredElevation: Dp,
    val focusedElevation: Dp
)

object ButtonPaddings {
    /** A button's usual inner padding: 16 dp at the sides, 8 dp above and below. */
    @JvmField
    val DEFAULT = PaddingValues(16.dp, 8.dp)
}
