package com.google.android.gms.internal.ads;

/** Stand-in for the ads SDK's client version message (a shrunk protobuf-lite name no jar has): its fields by setter name. */
public class jk_2 {
    public final java.util.Map<Object, Object> entries = new java.util.LinkedHashMap<>();

    public static fs1 A() {
        return new fs1(new jk_2());
    }

    public void B(int value) {
        entries.put("B", value);
    }

    public void C(int value) {
        entries.put("C", value);
    }

    public void z(int value) {
        entries.put("z", value);
    }
}
