package com.google.android.gms.internal.ads;

import java.util.Arrays;

/** Stand-in for a shrunk Play services ads class under a name no jar has: an immutable list of ints (a, its count d; e the empty one). */
public final class fc1 {
    public static final fc1 e = new fc1(new int[0], 0);

    private final int[] values;
    public final int d;

    public fc1(int[] values, int count) {
        this.values = Arrays.copyOf(values, count);
        this.d = count;
    }

    public int a(int index) {
        return values[index];
    }
}
