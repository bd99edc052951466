package app.connection;

/**
 * Stand-in for the realtime database's log under a name the tree uses (not in the tree): whether debug lines are
 * written, and a line written; a debug line is written only when they are (app.wrapper.TaggedHolder is one).
 */
public interface LogWrapper {
    boolean isLoggingEnabled();

    void log(Throwable error, String message);

    default void debug(Throwable error, String message) {
        if (isLoggingEnabled()) {
            log(error, message);
        }
    }
}
