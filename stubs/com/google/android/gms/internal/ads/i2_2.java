package com.google.android.gms.internal.ads;

import java.io.IOException;

/** Stand-in for a shrunk Play services ads interface under a name no jar has: an input read fully into a buffer. */
public interface i2_2 {
    boolean l(byte[] target, int offset, int length, boolean allowEndOfInput) throws IOException;
}
