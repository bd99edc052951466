package com.google.android.gms.internal.firebase_auth_api;

/** Stand-in for the crypto library inside Firebase Auth under a shrunk name no jar has: whether data starts with prefix. */
public final class x9_2 {
    private x9_2() {
    }

    public static boolean b(byte[] prefix, byte[] data) {
        if (data.length < prefix.length) {
            return false;
        }
        for (int i = 0; i < prefix.length; i++) {
            if (prefix[i] != data[i]) {
                return false;
            }
        }
        return true;
    }
}
