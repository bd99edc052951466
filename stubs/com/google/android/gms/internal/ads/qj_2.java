package com.google.android.gms.internal.ads;

/** Stand-in for the ads SDK's logged-event updater (a shrunk name no jar has): fills a field of an event builder. */
public interface qj_2 {
    void a(ol_2 event);
}
