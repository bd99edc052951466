package jn;

import com.google.firebase.database.DatabaseException;

/** Stand-in (Realtime Database internals under a shrunk name no jar has; the database is the JSON-tree stand-in): the check of a path string (b): no '.', '#', '$', '[' or ']'. */
public final class n_2 {
    private n_2() {}

    public static void b(String path) {
        for (char c : path.toCharArray()) {
            if (c == '.' || c == '#' || c == '$' || c == '[' || c == ']') {
                throw new DatabaseException("Invalid Firebase Database path: " + path);
            }
        }
    }
}
