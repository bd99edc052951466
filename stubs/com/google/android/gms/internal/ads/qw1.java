package com.google.android.gms.internal.ads;

/** Stand-in for the ads SDK's shrunk instance provider (not served): a value given once, b may be null. */
public final class qw1 {
    private final Object instance;

    private qw1(Object instance) {
        this.instance = instance;
    }

    public static qw1 a(Object instance) {
        if (instance == null) {
            throw new NullPointerException("instance cannot be null");
        }
        return new qw1(instance);
    }

    public static qw1 b(Object instance) {
        return new qw1(instance);
    }

    public Object get() {
        return instance;
    }
}
