package storage;

/** Stand-in for a library internal under a name no jar has (not served, not rebuilt): what it was handed is recorded. */
public class EventStore {
    public final java.util.List<Object> calls = new java.util.ArrayList<>();
    public com.google.android.datatransport.runtime.time.Clock clock;

    public android.database.sqlite.SQLiteDatabase getDatabase() {
        calls.add(java.util.Collections.emptyList());
        return null;
    }

    public Object inTransaction(Object p0) {
        calls.add(java.util.Arrays.asList((Object) p0));
        return null;
    }
}
