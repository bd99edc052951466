package com.google.android.gms.internal.ads;

import java.util.function.Supplier;

/** Stand-in for the ads SDK's shrunk caching provider (not served): the first value its factory gives, kept. */
public final class ow1 {
    private final Object factory;
    private Object value;
    private boolean done;

    private ow1(Object factory) {
        this.factory = factory;
    }

    public static ow1 a(Object factory) {
        return factory instanceof ow1 ? (ow1) factory : new ow1(factory);
    }

    public synchronized Object get() {
        if (!done) {
            value = factory instanceof Supplier ? ((Supplier) factory).get() : factory;
            done = true;
        }
        return value;
    }
}
