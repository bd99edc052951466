package com.google.android.gms.internal.ads;

/** Stand-in (a merged image cache class under a shrunk name no jar has): d the entries being evicted, e all entries (both bg.j_2 maps);
 * e(entry) lets go of an entry that was taken out. */
public class r32 {
    public final Object d = new bg.j_2();
    public final Object e = new bg.j_2();

    public static void e(Object entry) {
        if (entry instanceof gd.c_2) ((gd.c_2) entry).b = null;
    }
}
