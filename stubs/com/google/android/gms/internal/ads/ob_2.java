package com.google.android.gms.internal.ads;

import java.io.IOException;

/** Stand-in for the ads SDK's timestamp seeker over a read stream (a shrunk name no jar has): a seek step, and a reset. */
public interface ob_2 {
    c2_2 a(n2_2 input, long targetTime) throws IOException;

    void zzb();
}
