package com.google.android.gms.internal.firebase_auth_api;

import java.util.ArrayList;
import java.util.List;

/** Stand-in (Firebase Auth internals under a shrunk name no jar has): a request's list of names, a. */
public class y0_2 {
    public final List<String> a;

    public y0_2(List<String> a) {
        this.a = a == null ? new ArrayList<>() : a;
    }
}
