package j;

import android.content.Context;

/** Stand-in (a merged library class under a shrunk name no jar has): d0 the application context the in-tree SDK keeps. */
public final class a_2 {
    private a_2() {}

    public static Context d0() { return localfirebase.AppFiles.context(); }

    /** engine2: a database transaction step that commits the data as it stands (the node the holder keeps). */
    public static ak.d_2 Y(bn.k current) { return new ak.d_2((Iterable<?>) current.a.d, true); }
}
