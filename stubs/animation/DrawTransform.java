package animation;

/** Stand-in for the UI toolkit's draw transform under this name (no jar has it): the draw context whose canvas it changes. */
public final class DrawTransform {
    public final Object context;

    public DrawTransform(Object context) {
        this.context = context;
    }
}
