package app.event;

/** Stand-in for the media player's load event info (not in the tree). */
public final class EmptyPayload {
    public static final EmptyPayload INSTANCE = new EmptyPayload();
}
