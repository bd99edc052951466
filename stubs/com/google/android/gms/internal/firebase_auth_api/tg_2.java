package com.google.android.gms.internal.firebase_auth_api;

import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/** Stand-in for the crypto library inside Firebase Auth under a shrunk name no jar has: an encrypt-then-MAC primitive (AES-CTR with a 16-byte IV first, then a 16-byte HMAC-SHA256 tag over the associated data, IV, ciphertext and the associated data's bit length). */
public final class tg_2 {
    private final byte[] encryptionKey;
    private final byte[] macKey;

    private tg_2(byte[] encryptionKey, byte[] macKey) {
        this.encryptionKey = encryptionKey;
        this.macKey = macKey;
    }

    /** From a built key (crypto.KeyBuilder.build(): parameters, encryption key, MAC key, id). */
    public static tg_2 c(Object[] key) {
        return new tg_2(((j8_2) key[1]).d instanceof d_2 ? ((d_2) ((j8_2) key[1]).d).b() : new byte[0],
                ((j8_2) key[2]).d instanceof d_2 ? ((d_2) ((j8_2) key[2]).d).b() : new byte[0]);
    }

    /** Decrypts. */
    public byte[] a(byte[] ciphertext, byte[] associatedData) throws GeneralSecurityException {
        if (ciphertext.length < 32) {
            throw new GeneralSecurityException("ciphertext too short");
        }
        int tagStart = ciphertext.length - 16;
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(macKey, "HmacSHA256"));
        mac.update(associatedData);
        mac.update(ciphertext, 0, tagStart);
        mac.update(java.nio.ByteBuffer.allocate(8).putLong(8L * associatedData.length).array());
        byte[] tag = Arrays.copyOf(mac.doFinal(), 16);
        if (!MessageDigest.isEqual(tag, Arrays.copyOfRange(ciphertext, tagStart, ciphertext.length))) {
            throw new GeneralSecurityException("invalid MAC");
        }
        Cipher cipher = Cipher.getInstance("AES/CTR/NoPadding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(encryptionKey, "AES"), new IvParameterSpec(Arrays.copyOf(ciphertext, 16)));
        return cipher.doFinal(ciphertext, 16, tagStart - 16);
    }
}
