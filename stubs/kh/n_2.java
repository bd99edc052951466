package kh;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;
import com.google.android.gms.internal.firebase_auth_api.j8_2;
import java.security.SecureRandom;

/** Stand-in (Firebase Auth's keyset manager under a shrunk name no jar has): s gives the keyset (e) of a store name, its AES key kept in that app's preferences. */
public class n_2 {
    public Object e;

    private n_2(j8_2 keyset) { e = keyset; }

    public static synchronized n_2 s(Context context, String name) {
        SharedPreferences prefs = context.getSharedPreferences("keyset_" + name, Context.MODE_PRIVATE);
        String stored = prefs.getString("key", null);
        byte[] key;
        if (stored == null) {
            key = new byte[32];
            new SecureRandom().nextBytes(key);
            prefs.edit().putString("key", Base64.encodeToString(key, Base64.NO_WRAP)).apply();
        } else {
            key = Base64.decode(stored, Base64.NO_WRAP);
        }
        return new n_2(new j8_2(key));
    }
}
