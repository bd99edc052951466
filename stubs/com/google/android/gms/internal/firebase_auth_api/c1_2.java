package com.google.android.gms.internal.firebase_auth_api;

import org.json.JSONException;
import org.json.JSONObject;

/** Stand-in (Firebase Auth internals under a shrunk name no jar has): a token response; a reads the stored JSON form, d the access token. */
public class c1_2 extends c0_2 {
    public String d;
    public String refreshToken;

    public static c1_2 a(String json) {
        try {
            JSONObject object = new JSONObject(json);
            c1_2 token = new c1_2();
            token.d = object.optString("access_token", null);
            token.refreshToken = object.optString("refresh_token", null);
            return token;
        } catch (JSONException e) {
            throw new e_2("Failed to parse token: " + e.getMessage());
        }
    }
}
