package com.google.android.gms.internal.ads;

import java.security.GeneralSecurityException;

/** Stand-in (Play services internals under a shrunk name no jar has): o refuses incomplete parameters with the message. */
public final class ze_2 {
    private ze_2() {}

    public static void o(String message) throws GeneralSecurityException {
        throw new GeneralSecurityException(message);
    }
}
