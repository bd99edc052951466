package com.google.android.gms.internal.ads;

/** Stand-in (the ads SDK's protobuf message under a shrunk name no jar has): a screenshot: B its bytes, A its type, C its kind; z a builder. */
public class dv1 {
    public rr1 bytes;
    public String type;
    public int kind;

    public static fs1 z() { return new fs1(new dv1()); }

    public void B(rr1 value) { bytes = value; }

    public void A(String value) { type = value; }

    public void C(int value) { kind = value; }
}
