package auth;

import org.json.JSONObject;

/** Stand-in (Firebase Auth internals under a shrunk name no jar has): a phone second factor; k reads its stored JSON form. */
public class x_2 {
    public final JSONObject data;

    private x_2(JSONObject data) { this.data = data; }

    public static x_2 k(JSONObject json) { return new x_2(json); }
}
