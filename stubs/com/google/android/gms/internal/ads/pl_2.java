package com.google.android.gms.internal.ads;

/** Stand-in for the ads SDK's logged event message (a shrunk protobuf-lite name no jar has): its fields by setter name. */
public class pl_2 {
    public final java.util.Map<Object, Object> entries = new java.util.LinkedHashMap<>();

    public void H(ck_2 value) {
        entries.put("H", value);
    }

    public void I(dl_2 value) {
        entries.put("I", value);
    }

    public void F(ll_2 value) {
        entries.put("F", value);
    }

    /** The event's details. */
    public ll_2 z() {
        Object details = entries.get("F");
        return details instanceof ll_2 ? (ll_2) details : new ll_2();
    }
}
