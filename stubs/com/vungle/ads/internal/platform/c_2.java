package com.vungle.ads.internal.platform;

import com.google.android.gms.appset.AppSetIdInfo;

/** Stand-in for a shrunk ad SDK class (not served, not rebuilt): the app set id it is handed is kept. */
public class c_2 {
    public AppSetIdInfo appSetIdInfo;

    public static void a(c_2 target, AppSetIdInfo info) {
        target.appSetIdInfo = info;
    }
}
