package com.google.android.gms.internal.firebase_auth_api;

import java.util.AbstractList;

/** Stand-in for an immutable list of Firebase Auth's internals under a shrunk name no jar has (`auth.WebAuthnCredentialInfo`): the first [size] items of an array; g is the empty one. */
public final class w3 extends AbstractList<Object> {
    public static final w3 g = new w3(new Object[0], 0);

    private final Object[] items;
    private final int size;

    public w3(Object[] items, int size) {
        this.items = items;
        this.size = size;
    }

    @Override
    public Object get(int index) {
        if (index < 0 || index >= size) throw new IndexOutOfBoundsException("index " + index + " of " + size);
        return items[index];
    }

    @Override
    public int size() {
        return size;
    }
}
