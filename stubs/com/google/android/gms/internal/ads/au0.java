package com.google.android.gms.internal.ads;

import android.os.Bundle;

/** Stand-in for a shrunk class of the ads SDK under a name no jar has (not served, not rebuilt): an ad request's extras (t). */
public class au0 {
    public Bundle t;
}
