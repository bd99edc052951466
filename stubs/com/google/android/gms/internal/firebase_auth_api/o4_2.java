package com.google.android.gms.internal.firebase_auth_api;

/** Stand-in (the crypto library inside Firebase Auth under a shrunk name no jar has): a key's output prefix type; e is RAW, which takes no id. */
public final class o4_2 {
    public static final o4_2 e = new o4_2("RAW");

    public final String name;

    public o4_2(String name) { this.name = name; }

    @Override
    public String toString() { return name; }
}
