package interaction;

/** Stand-in for the UI toolkit's press interaction under this name (no jar has it): where it was pressed, two floats packed. */
public class ContentDrawScope {
    public final long startTime;

    public ContentDrawScope(long startTime) {
        this.startTime = startTime;
    }
}
