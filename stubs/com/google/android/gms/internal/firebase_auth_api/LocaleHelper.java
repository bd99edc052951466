package com.google.android.gms.internal.firebase_auth_api;

/** Stand-in for a library internal under a name no jar has (not served, not rebuilt): the Accept-Language value of the default locale. */
public class LocaleHelper {
    public static String acceptLanguage() {
        return java.util.Locale.getDefault().toLanguageTag();
    }
}
