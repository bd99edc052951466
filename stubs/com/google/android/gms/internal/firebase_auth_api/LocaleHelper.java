package com.google.android.gms.internal.firebase_auth_api;

/** Stand-in for a library internal under a name no jar has (not served, not rebuilt): what it was handed is recorded. */
public class LocaleHelper {
    public static final java.util.List<Object> recorded = new java.util.ArrayList<>();

    public static Object acceptLanguage() {
        recorded.add(java.util.Collections.emptyList());
        return null;
    }
}
