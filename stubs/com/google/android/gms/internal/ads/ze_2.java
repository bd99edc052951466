package com.google.android.gms.internal.ads;

import java.security.GeneralSecurityException;

/** Stand-in (Play services internals under a shrunk name no jar has): o refuses incomplete parameters with the message. */
public final class ze_2 {
    private ze_2() {}

    /** Throws the GeneralSecurityException undeclared, since Java callers (AeadCipher's constructors) declare none. */
    public static void o(String message) {
        ze_2.<RuntimeException>raise(new GeneralSecurityException(message));
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> void raise(Throwable error) throws T {
        throw (T) error;
    }
}
