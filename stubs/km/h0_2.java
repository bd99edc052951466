package km;

import org.json.JSONException;
import org.json.JSONObject;

/** Stand-in (Firebase Auth internals under a shrunk name no jar has): a provider's user data; a reads its stored JSON form. */
public class h0_2 {
    public final JSONObject data;

    private h0_2(JSONObject data) { this.data = data; }

    public static h0_2 a(String json) {
        try {
            return new h0_2(new JSONObject(json));
        } catch (JSONException e) {
            throw new com.google.android.gms.internal.firebase_auth_api.e_2(e.getMessage());
        }
    }
}
