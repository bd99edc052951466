package com.google.android.gms.internal.consent_sdk;

/** Stand-in (the consent SDK's internals under a shrunk name no jar has): a consent form's URL and data. */
public class q_2 {
    public final String url;
    public final String data;

    public q_2(String url, String data) {
        this.url = url;
        this.data = data;
    }
}
