package com.google.android.gms.internal.ads;

/** Stand-in (the ads SDK's internals under a shrunk name no jar has): a video listener; c an event with key and value pairs. */
public interface m10 {
    void c(String... keysAndValues);
}
