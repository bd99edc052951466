package com.google.android.gms.internal.firebase_auth_api;

/** Stand-in (the crypto library inside Firebase Auth under a shrunk name no jar has): a hash type, b to f SHA1, SHA224, SHA256, SHA384, SHA512. */
public final class ca_2 {
    public static final ca_2 b = new ca_2("SHA1");
    public static final ca_2 c = new ca_2("SHA224");
    public static final ca_2 d = new ca_2("SHA256");
    public static final ca_2 e = new ca_2("SHA384");
    public static final ca_2 f = new ca_2("SHA512");
    public final String name;

    private ca_2(String name) { this.name = name; }
}
