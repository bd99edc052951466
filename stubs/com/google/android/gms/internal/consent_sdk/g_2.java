package com.google.android.gms.internal.consent_sdk;

/** Stand-in (the consent SDK's internals under a shrunk name no jar has; not served): the factory of the consent storage listener. */
public interface g_2 extends k7_2 {
}
