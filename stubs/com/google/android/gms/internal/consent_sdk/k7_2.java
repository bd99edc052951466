package com.google.android.gms.internal.consent_sdk;

/** Stand-in (the consent SDK's internals under a shrunk name no jar has; not served): a factory, zzb makes its value. */
public interface k7_2 {
    Object zzb();
}
