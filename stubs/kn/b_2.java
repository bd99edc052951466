package kn;

import com.google.firebase.database.DatabaseException;

/** Stand-in (Realtime Database internals under a shrunk name no jar has; the database is the JSON-tree stand-in): a stored value converted to a class (b). */
public final class b_2 {
    private b_2() {}

    public static Object b(Class<?> type, Object value) {
        if (value == null || type.isInstance(value)) return value;
        throw new DatabaseException("Failed to convert value of type " + value.getClass().getName() + " to " + type.getSimpleName());
    }
}
