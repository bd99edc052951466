package com.google.android.gms.internal.measurement;

/** Stand-in for Play services measurement's string flag under its shrunk name (no jar has it): its default, empty. */
public class p3_2 {
    public static final java.util.function.Supplier<Object> a = () -> "";
}
