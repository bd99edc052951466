package km;

import org.json.JSONObject;

/** Stand-in (Firebase Auth internals under a shrunk name no jar has): a user's metadata; a reads its stored JSON form. */
public class f_2 {
    public final long lastSignInTimestamp;
    public final long creationTimestamp;

    private f_2(long lastSignIn, long creation) {
        lastSignInTimestamp = lastSignIn;
        creationTimestamp = creation;
    }

    public static f_2 a(JSONObject json) {
        if (json == null) return null;
        return new f_2(json.optLong("lastSignInTimestamp"), json.optLong("creationTimestamp"));
    }
}
