/*
 * Singleton ripple theme whose values come from the fixed default color: contentColor returns that
 * color, and rippleConfig picks an alpha set from its luminance. Each method opens a replaceable
 * group and closes it before returning, so the composer's groups stay balanced.
 */
package ripple;

import graphics.ColorFactory;
import graphics.ColorLong;
import runtime.Composer;

public final class DefaultRippleTheme implements PatternHolder {
    public static final DefaultRippleTheme INSTANCE = new DefaultRippleTheme();

    @Override
    public final long contentColor(Composer $composer) {
        $composer.startReplaceableGroup(2042140174);
        long color = ColorLong.DEFAULT_COLOR;
        float luminance = ColorFactory.luminance(color);
        $composer.endReplaceableGroup(false);
        return color;
    }

    @Override
    public final RippleAlpha rippleConfig(Composer $composer) {
        $composer.startReplaceableGroup(-1629816343);
        float luminance = ColorFactory.luminance(ColorLong.DEFAULT_COLOR);
        // A luminance above 0.5 counts as a light color and selects FOR_LIGHT_CONTENT; a luminance
        // of exactly 0.5 or below selects FOR_DARK_CONTENT.
        RippleAlpha alpha = luminance > 0.5d ? RippleAlphas.FOR_LIGHT_CONTENT : RippleAlphas.FOR_DARK_CONTENT;
        $composer.endReplaceableGroup(false);
        return alpha;
    }
}
