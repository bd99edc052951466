package auth;

import org.json.JSONObject;

/** Stand-in (Firebase Auth internals under a shrunk name no jar has): a passkey; i reads its stored JSON form. */
public class g0_2 {
    public final JSONObject data;

    private g0_2(JSONObject data) { this.data = data; }

    public static g0_2 i(JSONObject json) { return new g0_2(json); }
}
