package com.google.android.gms.internal.firebase_auth_api;

import java.security.GeneralSecurityException;

/** Stand-in (the crypto library inside Firebase Auth under a shrunk name no jar has): an AEAD primitive, b encrypts and a decrypts with associated data. */
public interface b4_2 {
    byte[] b(byte[] plaintext, byte[] associatedData) throws GeneralSecurityException;

    byte[] a(byte[] ciphertext, byte[] associatedData) throws GeneralSecurityException;
}
