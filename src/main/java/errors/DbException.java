package errors;

/** Base of the LevelDB errors that opening a world's db/ reports (Utils.LevelDB). */
public class DbException extends Exception {
    public DbException() {
    }

    public DbException(String msg) {
        super(msg);
    }
}
