package com.google.android.gms.internal.ads;

/** Stand-in for the ads SDK's network signals message (a shrunk protobuf-lite name no jar has): its fields by setter name. */
public class wj_2 {
    public final java.util.Map<Object, Object> entries = new java.util.LinkedHashMap<>();

    public static fs1 z() {
        return new fs1(new wj_2());
    }

    public void A(int value) {
        entries.put("A", value);
    }

    public void B(int value) {
        entries.put("B", value);
    }
}
