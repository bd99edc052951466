package com.google.android.gms.internal.consent_sdk;

/** Stand-in (the consent SDK's internals under a shrunk name no jar has; not served): a factory of one class. */
public interface l7_2 extends k7_2 {
}
