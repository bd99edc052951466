package com.google.android.gms.internal.ads;

/** Stand-in (the ads SDK's remote flag under a shrunk name no jar has): a flag with its default value. */
public class xl_2 {
    public final String key;
    public final Object defaultValue;

    public xl_2(String key, Object defaultValue) {
        this.key = key;
        this.defaultValue = defaultValue;
    }
}
