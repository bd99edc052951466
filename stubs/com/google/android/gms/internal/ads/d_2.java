package com.google.android.gms.internal.ads;

import java.util.Comparator;

/** Stand-in for a shrunk Play services ads comparator under a name no jar has: kind 17 orders hashes (ri_2) by value, then text. */
public final class d_2 implements Comparator<Object> {
    public final int kind;

    public d_2(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object first, Object second) {
        ri_2 a = (ri_2) first;
        ri_2 b = (ri_2) second;
        int order = Long.compare(a.a, b.a);
        return order != 0 ? order : a.b.compareTo(b.b);
    }
}
