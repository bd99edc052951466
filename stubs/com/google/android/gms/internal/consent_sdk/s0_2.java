package com.google.android.gms.internal.consent_sdk;

import java.util.concurrent.Executor;

/** Stand-in (the consent SDK's internals under a shrunk name no jar has): a the background executor. */
public class s0_2 {
    public final Executor a;

    public s0_2(Executor executor) { a = executor; }
}
