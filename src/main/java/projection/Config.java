package projection;

/** How the engine's cameras build their matrices: the handedness of the view and the clip-space depth range. */
public final class Config {
    public enum Projection { ISOMETRIC, PERSPECTIVE }

    public enum Depth { ZERO_TO_ONE, MINUS_ONE_TO_ONE }

    /** OpenGL ES: right-handed view, depth from -1 to 1. */
    public static volatile Projection projection = Projection.PERSPECTIVE;
    public static volatile Depth depth = Depth.MINUS_ONE_TO_ONE;

    private Config() {
    }
}
