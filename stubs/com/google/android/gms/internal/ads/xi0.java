package com.google.android.gms.internal.ads;

/** Stand-in (the ads SDK's internals under a shrunk name no jar has): i its background executor. */
public class xi0 {
    public java.util.concurrent.Executor i = Runnable::run;
}
