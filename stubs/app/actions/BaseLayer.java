package app.actions;

/** Stand-in for the analytics connector's listener handle under this name (no jar has it): the origin it listens under. */
public final class BaseLayer {
    public final String origin;

    public BaseLayer(String origin) {
        this.origin = origin;
    }
}
