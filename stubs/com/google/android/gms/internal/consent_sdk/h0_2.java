package com.google.android.gms.internal.consent_sdk;

/** Stand-in (the consent SDK's internals under a shrunk name no jar has): a storage that a write or clear action of a key is handed to. */
public interface h0_2 {
    void a(String operation, String key);
}
