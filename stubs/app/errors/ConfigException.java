package app.errors;

/** Stand-in for the remote settings library's client exception (not in the tree). */
public final class ConfigException extends Exception {
    public ConfigException(String message, Throwable cause) {
        super(message, cause);
    }
}
