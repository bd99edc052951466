// Stand-in for Firebase Auth's phone verification state under its shrunk name (not served): a number's pending
// verification forgotten (a) once its code request failed.
package com.google.android.gms.internal.firebase_auth_api;

import java.util.HashMap;
import java.util.Map;

public final class j0_2 {
    static final Map<String, Object> pending = new HashMap<>();

    private j0_2() {}

    public static void a(String phoneNumber, Object verification) {
        synchronized (pending) {
            if (verification == null) pending.remove(phoneNumber);
            else pending.put(phoneNumber, verification);
        }
    }
}
