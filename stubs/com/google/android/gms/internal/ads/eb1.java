package com.google.android.gms.internal.ads;

import java.util.LinkedHashSet;

/** Stand-in for the ads SDK's immutable set (a shrunk name no jar has), in insertion order: f its size, get an element by position. */
public class eb1 extends LinkedHashSet<Object> {
    public int f;

    public static eb1 of(Object... elements) {
        eb1 set = new eb1();
        for (Object element : elements) set.add(element);
        return set;
    }

    @Override
    public boolean add(Object element) {
        boolean added = super.add(element);
        f = size();
        return added;
    }

    public Object get(int index) {
        int position = 0;
        for (Object element : this) if (position++ == index) return element;
        throw new IndexOutOfBoundsException("index " + index + " of " + size());
    }
}
