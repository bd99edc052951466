package com.google.android.gms.internal.firebase_auth_api;

import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/** Stand-in (the crypto library and the backend client inside Firebase Auth under a shrunk name no jar has): a keyset of one AES-GCM key
 * (o its handle, p its AEAD primitive), and u, a backend call, which is kept in {@link #requests} since the sign-in service is not rebuilt. */
public class j8_2 {
    private final byte[] key;
    public final java.util.List<Object> requests = new java.util.ArrayList<>();

    public j8_2(byte[] key) { this.key = key; }

    /** The same merged class as a text splitter (kinds 19 and 21): d the separator, an {@link e6_2}. */
    public Object d;

    public j8_2(int kind, boolean flag) { this.key = null; }

    public j8_2(j8_2 splitter, int kind) {
        this.key = splitter.key;
        this.d = splitter.d;
    }

    /** The splitter at dots, as for version numbers. */
    public static j8_2 q() {
        j8_2 splitter = new j8_2(19, false);
        splitter.d = new e6_2('.');
        return splitter;
    }

    /** The text split at each separator, empty parts kept. */
    public java.util.List<String> s(CharSequence text) {
        return java.util.Arrays.asList(text.toString().split(java.util.regex.Pattern.quote(String.valueOf(((e6_2) d).c)), -1));
    }

    /** internals: the same class as a key part holding its secret bytes (d, a d_2), of a kind. */
    public j8_2(Object secret, int kind) {
        this.key = secret instanceof d_2 ? ((d_2) secret).b() : null;
        this.d = secret;
    }

    public j8_2 o() { return this; }

    public <T> T p(Object registry, Class<T> type) {
        return type.cast(new b4_2() {
            @Override
            public byte[] b(byte[] plaintext, byte[] associatedData) throws GeneralSecurityException {
                byte[] iv = new byte[12];
                new SecureRandom().nextBytes(iv);
                Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
                cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new GCMParameterSpec(128, iv));
                if (associatedData != null) cipher.updateAAD(associatedData);
                byte[] body = cipher.doFinal(plaintext);
                return ByteBuffer.allocate(iv.length + body.length).put(iv).put(body).array();
            }

            @Override
            public byte[] a(byte[] ciphertext, byte[] associatedData) throws GeneralSecurityException {
                if (ciphertext.length < 12) throw new GeneralSecurityException("ciphertext too short");
                Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
                cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new GCMParameterSpec(128, ciphertext, 0, 12));
                if (associatedData != null) cipher.updateAAD(associatedData);
                return cipher.doFinal(ciphertext, 12, ciphertext.length - 12);
            }
        });
    }

    public void u(Object request, v_2 callback) {
        requests.add(request);
    }

    /** engine2: the account update for the first user of a lookup (app.core6.MultiHolder kind 3): the call is kept in requests, as u's
     * calls are; the sign-in service is not rebuilt. */
    public static void w(j8_2 client, v_2 request, c1_2 token, z0_2 user, Object next, i0_2 callback) {
        client.requests.add(java.util.Arrays.asList(request, token, user, next, callback));
    }
}
