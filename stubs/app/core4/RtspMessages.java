package app.core4;

/** Stand-in for the media player's streaming message helpers (not in the tree): the line separator. */
public final class RtspMessages {
    public static final String SEPARATOR = "\r\n";

    private RtspMessages() {
    }
}
