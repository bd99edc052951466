package errors;

/** Stand-in for the shrinker's outlined requirement failure under a name no jar has: throws IllegalArgumentException with the message. */
public final class Requirements {
    private Requirements() {
    }

    public static void fail(String message) {
        throw new IllegalArgumentException(message);
    }
}
