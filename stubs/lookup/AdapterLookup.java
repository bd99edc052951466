package lookup;

/** Stand-in for a media player library internal under a name no jar has (not served, not rebuilt): the hash of a long, as app.metadata.Mp4Timestamp folds it. */
public final class AdapterLookup {
    private AdapterLookup() {
    }

    public static int hashLong(long value) {
        return Long.hashCode(value);
    }
}
