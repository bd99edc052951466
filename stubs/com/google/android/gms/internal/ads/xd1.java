package com.google.android.gms.internal.ads;

/** Stand-in for the ads SDK's function over a value (a shrunk name no jar has). */
public interface xd1 {
    Object zza(Object value);
}
