package com.google.android.gms.internal.ads;

/** Stand-in (the ads SDK's executor type under a shrunk name no jar has). */
public interface u00 extends java.util.concurrent.Executor {
}
