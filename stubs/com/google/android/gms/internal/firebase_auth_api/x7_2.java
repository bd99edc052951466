package com.google.android.gms.internal.firebase_auth_api;

import java.security.GeneralSecurityException;

/** Stand-in for the crypto library inside Firebase Auth under a shrunk name no jar has: an HPKE AEAD, e opens a ciphertext with
 * its own IV, zzc its AEAD id. */
public interface x7_2 {
    byte[] e(byte[] key, byte[] iv, byte[] ciphertext, int offset, byte[] associatedData) throws GeneralSecurityException;

    byte[] zzc();
}
