package app.player;

/** Stand-in for the media player's shared class under this name (not in the tree) whose value the listener step reads (and drops). */
public final class PlayerCore {
    public static final int INIT_VALUE = 0;
}
