package ripple;

/** Stand-in for the design library's ripple alpha under this name (no jar has it): the alpha a pressed ripple is drawn with. */
public final class RippleAlpha {
    public final float alpha;

    public RippleAlpha(float alpha) {
        this.alpha = alpha;
    }
}
