package auth;

import org.json.JSONObject;

/** Stand-in (Firebase Auth internals under a shrunk name no jar has): a TOTP second factor; k reads its stored JSON form. */
public class z_2 {
    public final JSONObject data;

    private z_2(JSONObject data) { this.data = data; }

    public static z_2 k(JSONObject json) { return new z_2(json); }
}
