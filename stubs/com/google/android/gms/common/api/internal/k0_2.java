package com.google.android.gms.common.api.internal;

import apicalls.PendingCall;

import com.google.android.gms.common.ConnectionResult;

/**
 * Stand-in for the state of Play services' API client under a shrunk name no jar has: calls queued (a), connected
 * (b, o), failed (l, D), suspended (A, B), disconnected (r), and whether a disconnect completes at once (E). A state
 * that is only told of the connection (o, A, l) keeps the defaults: calls handed back as they are, nothing else done.
 */
public interface k0_2 {
    default PendingCall a(PendingCall call) {
        return call;
    }

    default void b() {
    }

    void o(android.os.Bundle connectionHint);

    void l(ConnectionResult result);

    default void D(ConnectionResult result, com.google.android.gms.common.api.d_2 api, boolean isOptional) {
    }

    default void A(int cause) {
    }

    default void B(int cause) {
    }

    default boolean E() {
        return false;
    }

    default void r() {
    }
}
