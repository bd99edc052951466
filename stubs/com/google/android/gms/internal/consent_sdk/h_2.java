package com.google.android.gms.internal.consent_sdk;

import android.content.SharedPreferences;

/** Stand-in (the consent SDK's internals under a shrunk name no jar has): the consent storage, b its preferences. */
public class h_2 {
    public final SharedPreferences b;

    public h_2(SharedPreferences preferences) { b = preferences; }
}
