package com.google.android.gms.internal.ads;

/** Stand-in for the ads SDK's program failure kinds (a shrunk name no jar has). */
public final class dc_2 {
    public static final dc_2 d = new dc_2("d");
    public static final dc_2 e = new dc_2("e");
    public static final dc_2 f = new dc_2("f");
    public static final dc_2 g = new dc_2("g");
    public static final dc_2 h = new dc_2("h");
    public static final dc_2 i = new dc_2("i");
    public static final dc_2 j = new dc_2("j");
    public final String name;

    private dc_2(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
