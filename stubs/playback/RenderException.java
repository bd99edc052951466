package playback;

/** Stand-in for the media player's video sink failure under this name (not in the tree). */
public class RenderException extends Exception {
    public RenderException(Throwable cause) {
        super(cause);
    }
}
