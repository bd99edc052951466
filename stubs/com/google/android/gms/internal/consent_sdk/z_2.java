package com.google.android.gms.internal.consent_sdk;

/** Stand-in (the consent SDK's internals under a shrunk name no jar has): a storage action, a its key, b its type (1 none, 2 write, 3 clear). */
public class z_2 {
    public String a;
    public int b;

    public z_2(String key, int type) {
        a = key;
        b = type;
    }
}
