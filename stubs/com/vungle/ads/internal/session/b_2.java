package com.vungle.ads.internal.session;

import java.io.File;

/** Stand-in (a library class under a shrunk name no jar has; a library branch of app.dispatch7.ActionRunnable, not rebuilt): the session store's clean-up; b deletes a file. */
public final class b_2 {
    private b_2() {}

    public static void b(File file) { file.delete(); }
}
