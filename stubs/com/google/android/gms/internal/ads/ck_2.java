package com.google.android.gms.internal.ads;

/** Stand-in for the ads SDK's offline signals report message (a shrunk protobuf-lite name no jar has): its fields by setter name. */
public class ck_2 {
    public final java.util.Map<Object, Object> entries = new java.util.LinkedHashMap<>();

    public static fs1 z() {
        return new fs1(new ck_2());
    }

    public void E(String value) {
        entries.put("E", value);
    }

    public void B(int value) {
        entries.put("B", value);
    }

    public void A(java.util.List value) {
        entries.put("A", value);
    }

    public void C(int value) {
        entries.put("C", value);
    }

    public void H(int value) {
        entries.put("H", value);
    }

    public void D(long value) {
        entries.put("D", value);
    }

    public void G(long value) {
        entries.put("G", value);
    }

    public void F() {
        entries.put("F", android.os.Build.MODEL);
    }
}
