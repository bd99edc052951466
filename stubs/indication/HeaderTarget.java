package indication;

import interaction.ContentDrawScope;
import kotlinx.coroutines.CoroutineScope;
import node.DrawScope;
import runtime.MutableValue;

/** Stand-in for the design library's ripple indication node base under this name (no jar has it): the ripples added and removed by interaction, and the pressed base layer drawn under them. */
public abstract class HeaderTarget {
    public final boolean bounded;
    public final MutableValue rippleAlpha;

    public HeaderTarget(boolean bounded, MutableValue rippleAlpha) {
        this.bounded = bounded;
        this.rippleAlpha = rippleAlpha;
    }

    public abstract void addRipple(ContentDrawScope interaction, CoroutineScope scope);

    public abstract void removeRipple(ContentDrawScope interaction);

    public abstract void onAttach();

    public abstract void onReset();

    public abstract void onDetach();

    public abstract void draw(DrawScope drawScope);

    /** The state layer under the ripples: nothing while no interaction is held. */
    public void drawRippleBase(DrawScope drawScope, float radius, long color) {
    }
}
