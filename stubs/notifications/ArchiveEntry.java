package notifications;

/** Stand-in for a merged class under this name (not in the tree): only its type, the settings filter that the database's node filter returns. */
public class ArchiveEntry {
}
