package com.velvovik.internal.mediation;

/** Stand-in for a shrunk merged value class under a name no published jar has: a streaming session header (c the session
 * id, d its timeout in ms). */
public final class h_2 {
    public final String c;
    public final long d;

    public h_2(String c, long d) {
        this.c = c;
        this.d = d;
    }
}
