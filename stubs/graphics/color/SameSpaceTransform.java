package graphics.color;

/** Stand-in for the UI toolkit's identity colour connector under this name (no jar has it): a colour stays as it is. */
public final class SameSpaceTransform extends ColorTransform {
    public SameSpaceTransform(ColorSpace2 source, ColorSpace2 destination, int intent) {
        super(destination, source, destination, null);
    }

    @Override
    public long convert(long v) {
        return v;
    }
}
