package com.google.android.gms.internal.ads;

/** Stand-in for the ads SDK's message table (a shrunk name no jar has): hands back the text it is given. */
public final class nc_2 {
    public static String a(String text) {
        return text;
    }
}
