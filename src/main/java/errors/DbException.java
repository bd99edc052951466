package errors;

/**
 * The checked base of the LevelDB errors (not found, corrupt, not supported, invalid argument).
 */
public class DbException extends Exception {
    public DbException() {
    }

    public DbException(String message) {
        super(message);
    }
}
