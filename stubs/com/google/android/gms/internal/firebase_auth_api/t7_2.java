package com.google.android.gms.internal.firebase_auth_api;

import java.security.GeneralSecurityException;

/** Stand-in for the crypto library inside Firebase Auth under a shrunk name no jar has: decrypts a ciphertext after a prefix of the given size with a key taken from the first argument. */
public interface t7_2 {
    byte[] c(byte[] key, int prefixSizeBytes, byte[] ciphertext) throws GeneralSecurityException;
}
