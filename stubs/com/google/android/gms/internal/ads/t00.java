package com.google.android.gms.internal.ads;

/** Stand-in (a library class under a shrunk name no jar has; a library branch of app.dispatch7.ActionRunnable, not rebuilt): an executor's owner. */
public class t00 {
}
