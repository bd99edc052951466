package com.google.android.gms.internal.ads;

import android.util.SparseArray;

/** Stand-in for the ads SDK's signal collector (a shrunk name no jar has): its settings, task holder and last result. */
public class ml0 {
    public static final SparseArray<bk_2> j = new SparseArray<>();
    public Object c;
    public Object d;
    public nl_2 i;
}
