package com.google.android.gms.internal.firebase_auth_api;

import java.util.List;

/** Stand-in (Firebase Auth internals under a shrunk name no jar has; a sign-in service, not rebuilt): an account response; c.a its user records. */
public class x0_2 extends c0_2 {
    /** The user records of a response, a. */
    public static class Users {
        public final List<z0_2> a;

        public Users(List<z0_2> a) { this.a = a; }
    }

    public final Users c;

    public x0_2(List<z0_2> users) { this.c = new Users(users); }
}
