package remote;

/** Stand-in (Play services internals under a name no jar has): a remote creator that could not be loaded. */
public class CreatorLoadException extends Exception {
    public CreatorLoadException(String message) { super(message); }

    public CreatorLoadException(String message, Throwable cause) { super(message, cause); }
}
