package j;

import android.content.Context;

/** Stand-in (a merged library class under a shrunk name no jar has): d0 the application context the in-tree SDK keeps. */
public final class a_2 {
    private a_2() {}

    public static Context d0() { return localfirebase.AppFiles.context(); }
}
