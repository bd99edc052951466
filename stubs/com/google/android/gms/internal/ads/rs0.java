package com.google.android.gms.internal.ads;

/** Stand-in (the ads SDK's internals under a shrunk name no jar has): a message to the signal dispatcher; kind 10 an exchange. */
public class rs0 {
    public final Object message;
    public final int kind;

    public rs0(Object message, int kind) {
        this.message = message;
        this.kind = kind;
    }
}
