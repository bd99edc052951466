package com.google.android.gms.internal.firebase_auth_api;

import java.security.GeneralSecurityException;
import java.security.spec.AlgorithmParameterSpec;
import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/** Stand-in for the crypto library inside Firebase Auth under a shrunk name no jar has: the AES-GCM key, IV and cipher helpers. */
public final class f6_2 {
    private f6_2() {
    }

    /** The GCM parameters: a 128-bit tag and the IV of length bytes at offset in buffer. */
    public static AlgorithmParameterSpec a(int offset, int length, byte[] buffer) {
        return new GCMParameterSpec(128, buffer, offset, length);
    }

    public static Cipher b() {
        try {
            return Cipher.getInstance("AES/GCM/NoPadding");
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    public static SecretKeySpec c(byte[] key) {
        return new SecretKeySpec(key, "AES");
    }
}
