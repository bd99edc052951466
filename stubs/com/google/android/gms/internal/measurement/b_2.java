package com.google.android.gms.internal.measurement;

import java.util.HashMap;

/** Stand-in for a shrunk measurement class under a name no jar has (not served): a named event with a time and its parameters; clone() copies the parameters. */
public final class b_2 implements Cloneable {
    public final String a;
    public final long b;
    public HashMap<String, Object> c;

    public b_2(String name, long timestamp, HashMap<String, Object> params) {
        this.a = name;
        this.b = timestamp;
        this.c = params == null ? new HashMap<>() : params;
    }

    @Override
    public b_2 clone() {
        return new b_2(a, b, new HashMap<>(c));
    }
}
