package com.google.android.gms.internal.consent_sdk;

import java.util.concurrent.atomic.AtomicReference;

/** Stand-in (the consent SDK's internals under a shrunk name no jar has): a the last request info. */
public class b0_2 {
    public final AtomicReference<String> a = new AtomicReference<>();
}
