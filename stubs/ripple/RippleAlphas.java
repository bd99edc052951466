package ripple;

/** Stand-in for the design library's default ripple alphas under this name (no jar has it): on light and on dark content. */
public final class RippleAlphas {
    public static final RippleAlpha FOR_LIGHT_CONTENT = new RippleAlpha(0.24f);
    public static final RippleAlpha FOR_DARK_CONTENT = new RippleAlpha(0.1f);

    private RippleAlphas() {}
}
