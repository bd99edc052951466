package sqlite;

/** Stand-in for a library internal under a name no jar has (not served, not rebuilt): a database open helper type. */
public interface OpenHelper {
}
