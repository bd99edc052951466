package com.google.android.gms.internal.ads;

/** Stand-in for the ads SDK's settings message (a shrunk protobuf-lite name no jar has): a flag and a count. */
public class dl_2 {
    private boolean enabled;
    private int count;

    /** A builder of a new, empty message. */
    public static fs1 A() {
        return new fs1(new dl_2());
    }

    public boolean z() {
        return enabled;
    }

    public void B(boolean value) {
        enabled = value;
    }

    public void C(int value) {
        count = value;
    }
}
