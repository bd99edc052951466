package app.constraint.measure;

/** Stand-in for a layout library internal under a name no jar has (not served, not rebuilt): what a measure pass asks (behaviours, dimensions, strategy) and answers (measured size and baseline). */
public final class Measure {
    public int horizontalBehavior;
    public int verticalBehavior;
    public int horizontalDimension;
    public int verticalDimension;
    public int measuredWidth;
    public int measuredHeight;
    public int measuredBaseline;
    public boolean measuredHasBaseline;
    public boolean needsSolverPass;
    public int strategy;
}
