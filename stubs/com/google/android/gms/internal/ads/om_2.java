package com.google.android.gms.internal.ads;

import java.util.concurrent.atomic.AtomicBoolean;

/** Stand-in (the ads SDK's internals under a shrunk name no jar has): the custom tabs binder: c set once, d context, e listener, g the bound client. */
public class om_2 {
    public final AtomicBoolean c = new AtomicBoolean();
    public android.content.Context d;
    public xh0 e;
    public Object g;
}
