package app.util;

/** Stand-in for the media player's handler wrapper (not in the tree). */
public interface EventHandler {
    boolean post(Runnable runnable);
}
