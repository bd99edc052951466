package com.google.android.gms.ads;

import android.os.Bundle;

/** Stand-in for Play services ads' info of the adapter that served (newer than the served 19.0.1): its credentials. */
public final class AdapterResponseInfo {
    private final Bundle credentials;

    public AdapterResponseInfo(Bundle credentials) {
        this.credentials = credentials;
    }

    public Bundle getCredentials() {
        return credentials;
    }
}
