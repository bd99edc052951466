package com.google.android.gms.internal.ads;

/** Stand-in for the ads SDK's program step results (a shrunk name no jar has). */
public final class cc_2 {
    public static final cc_2 e = new cc_2("e");
    public static final cc_2 f = new cc_2("f");
    public static final cc_2 x = new cc_2("x");
    public static final cc_2 y = new cc_2("y");
    public static final cc_2 z = new cc_2("z");
    public final String name;

    private cc_2(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
