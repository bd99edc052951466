package androidx.compose.material

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp

/**
 * Stand-in for the UI toolkit's material surface and content locals (androidx.compose.material is not served by the
 * registry this build reaches): a clickable box with its shadow, border and background in its shape, giving its
 * content the colour and alpha to draw with. Built on the served foundation library.
 */
val LocalContentColor = compositionLocalOf { Color.Black }

val LocalContentAlpha = compositionLocalOf { 1f }

@Composable
fun Surface(
    onClick: () -> Unit,
    modifier: Modifier,
    enabled: Boolean,
    shape: Shape,
    color: Color,
    contentColor: Color,
    border: BorderStroke?,
    elevation: Dp,
    interactionSource: MutableInteractionSource,
    content: @Composable () -> Unit
) {
    val bordered = if (border != null) modifier.shadow(elevation, shape, false).border(border, shape) else modifier.shadow(elevation, shape, false)
    Box(
        bordered.background(color, shape).clip(shape)
            .clickable(interactionSource = interactionSource, indication = null, enabled = enabled, onClick = onClick),
        propagateMinConstraints = true
    ) {
        CompositionLocalProvider(LocalContentColor provides contentColor) { content() }
    }
}
