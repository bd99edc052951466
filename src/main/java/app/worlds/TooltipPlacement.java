package app.worlds;

/**
 * Placement choices for a tooltip relative to its target.
 */
public enum TooltipPlacement {
    AUTO,
    BELOW_TARGET,
    TOP,
    BOTTOM
}
