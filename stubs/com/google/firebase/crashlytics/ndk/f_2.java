package com.google.firebase.crashlytics.ndk;

import java.io.File;

import com.google.android.gms.internal.ads.ys0;

/**
 * Stand-in for the crash reporter's native session files under their shrunk name (the native crash module is not
 * served): the native core a, and the metadata b, session c, app d, device e and OS f files.
 */
public final class f_2 {
    public final ys0 a;
    public final File b;
    public final File c;
    public final File d;
    public final File e;
    public final File f;

    public f_2(ys0 a, File b, File c, File d, File e, File f) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
    }
}
