package com.google.android.gms.internal.consent_sdk;

import java.util.concurrent.Semaphore;

/** Stand-in for the consent SDK's one-at-a-time task gate under a shrunk name no jar has: its permit ({@link #e}) and
 * the count of tasks it let through ({@link #a}). */
public class f0_2 {
    public final Object e = new Semaphore(1);
    public int finished;

    public void a() {
        finished++;
    }
}
