package com.google.android.gms.internal.ads;

/** Stand-in for the ads SDK's event details message (a shrunk protobuf-lite name no jar has): its fields by setter name. */
public class ll_2 {
    public final java.util.Map<Object, Object> entries = new java.util.LinkedHashMap<>();

    public void B(jk_2 value) {
        entries.put("B", value);
    }

    /** A builder over a copy of this message. */
    public kl_2 q() {
        ll_2 copy = new ll_2();
        copy.entries.putAll(entries);
        return new kl_2(copy);
    }
}
