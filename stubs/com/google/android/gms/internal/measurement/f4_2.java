package com.google.android.gms.internal.measurement;

/** Stand-in for Play services measurement's flag group loader under its shrunk name (no jar has it): loads nothing, the flags keep their defaults. */
public class f4_2 {
    public static final java.util.function.Supplier<Object> d = () -> null;
}
