package ripple;

import runtime.Composer;

/** Stand-in for the design library's ripple theme under this name (no jar has it): the content colour and the ripple's alpha set. */
public interface PatternHolder {
    long contentColor(Composer composer);

    RippleAlpha rippleConfig(Composer composer);
}
