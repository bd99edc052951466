package com.google.android.gms.internal.ads;

/** Stand-in (the ads SDK's internals under a shrunk name no jar has): the attribution reporting client, a its context. */
public class m60 {
    public android.content.Context a;
}
