package compose.lambdas

import composables.ContentLambda
import graphics.OutlineShape
import layout.RowScopeImpl
import runtime.GroupComposer
import text.TextStyleSpec
import ui.NamedModifier
import ui.UiModifier

/*
 * Stand-ins for the design library's button and text parts under the names the compose/lambdas copies use (no jar
 * has them: the served library's are other classes): its values, locals and composables, with plain bodies (a
 * composable opens its group, runs its content and closes the group; no renderer is rebuilt).
 */

/** A button's elevation in each state, in dp. */
class ButtonElevationSpec(@JvmField val default: Float, @JvmField val pressed: Float)

/** A button's background and content colours, packed. */
class ButtonColorSpec(@JvmField val background: Long, @JvmField val content: Long)

/** A colour palette: [mask] marks which of the given colours are set. */
class ColorPalette(@JvmField val mask: Int, @JvmField val primary: Long, @JvmField val secondary: Long, @JvmField val background: Long)

object ColorPalettes {
    @JvmStatic
    fun create(mask: Int, primary: Long, secondary: Long, background: Long) = ColorPalette(mask, primary, secondary, background)
}

/** The default elevation overlay (none is drawn). */
class DefaultOverlay private constructor() {
    companion object {
        @JvmField val instance = DefaultOverlay()
    }
}

/** The small, medium and large component shapes. */
class ShapeSet(@JvmField val small: OutlineShape, @JvmField val medium: OutlineShape, @JvmField val large: OutlineShape)

/** A typography: [mask] marks the styles given; the unset ones take the default style. */
class TypographySet(base: TextStyleSpec?, @JvmField val mask: Int) {
    @JvmField val button: TextStyleSpec = base ?: TextStyleSpec.defaultStyle
}

object TypographyLocals {
    @JvmField val typography: Any = "typography"
}

object TouchTargetLocals {
    @JvmField val enforcement: Any = "minimumInteractiveComponentEnforcement"
}

/** Enlarges a component's touch area to [size] dp. */
class MinimumTouchTargetModifier(@JvmField val size: Float) : UiModifier

object ButtonDimensions {
    @JvmField val minWidth = 64f
    @JvmField val minHeight = 36f
}

object TextComposables {
    @JvmStatic
    fun text(
        text: String, modifier: UiModifier, color: Long, fontSize: Long, fontWeight: fonts.FontWeightSpec,
        fontFamily: fonts.FontFamilySpec, letterSpacing: Long, textDecoration: decoration.DecorationSpec, lineHeight: Long,
        overflow: Int, softWrap: Boolean, maxLines: Int, onTextLayout: (Any?) -> Any?, style: TextStyleSpec,
        composer: GroupComposer, changed: Int, changed1: Int, defaults: Int
    ) {
        composer.startGroup(text.hashCode())
        composer.endGroup(false)
    }

    /** Runs [content] with [style] as the current text style. */
    @JvmStatic
    fun provideTextStyle(style: TextStyleSpec, content: ContentLambda, composer: GroupComposer, changed: Int) {
        composer.startGroup(style.hashCode())
        content.invoke(style, composer, changed)
        composer.endGroup(false)
    }
}
