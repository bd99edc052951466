package com.google.android.gms.internal.ads;

/** Stand-in for the request details that the ads SDK's service call sends (a shrunk name no jar has). */
public class e01 {
    private final String payload;

    public e01(String payload) {
        this.payload = payload;
    }

    public String b() {
        return payload;
    }
}
